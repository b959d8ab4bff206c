/*
 * Shows the poses of one training type and starts the timed workout for them. onCreate reads the
 * type's title from the EXTRA_TRAIN extra and builds the matching pose list in RecyclerWorkList.
 * It then shows the title and the adapter's item count, and wires the Start button to hand the
 * same title and list to WorkoutActivity.
 */
package com.ralnezo.shapeyou.Workout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Adapter.WorkoutListAdapter;
import com.ralnezo.shapeyou.Models.TrainModel;
import com.ralnezo.shapeyou.R;

import java.util.ArrayList;

public class WorkListActivity extends AppCompatActivity {
    private RecyclerView recyclerViewType;
    private ArrayList<TrainModel> data;
    private WorkoutListAdapter adapter;

    /**
     * Keys for intent extras; of these only EXTRA_TRAIN is used here, both for the incoming title
     * and for the extra passed on to WorkoutActivity.
     */
    public static final String EXTRA_IMG = "extra_img";
    public static final String EXTRA_TRAIN = "extra_train";
    public static final String EXTRA_DURATION = "extra_duration";
    public static final String EXTRA_DESC = "extra_desc";

    TextView tv_workoutName, tv_poseTotal;
    String title, total, txt;
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        recyclerViewType = findViewById(R.id.rv_Worklist);

        title = getIntent().getStringExtra(EXTRA_TRAIN);
        tv_workoutName = findViewById(R.id.tv_trainName);
        tv_poseTotal = findViewById(R.id.tv_poseTotal);
        tv_workoutName.setText(title);
        // RecyclerWorkList must run before the count is read because it creates adapter; for Flat
        // Tummy the adapter is given five poses, so the count shows the adapter's count for that
        // list.
        RecyclerWorkList();
        total =Integer.toString(adapter.getItemCount());
        tv_poseTotal.setText(total);


        Button btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkListActivity.this, WorkoutActivity.class);
                intent.putExtra(EXTRA_TRAIN, title);
                // The keys countdown and worklist are the ones WorkoutActivity reads: 20 becomes
                // the first pose's countdown in seconds, and the list travels as a Serializable
                // extra, so its TrainModel elements must be serializable.
                intent.putExtra("countdown",20);
                intent.putExtra("id_pose",id);
                intent.putExtra("worklist",data);
                startActivity(intent);
            }
        });
    }

    /**
     * Picks the pose list by exact, case-sensitive match on title, which must be non-null, since a
     * missing EXTRA_TRAIN extra makes the equals call throw. Stress Relief yields an empty list,
     * and a title matching none of the three branches leaves data unchanged.
     */
    private void RecyclerWorkList(){
        if(title.equals("Flat Tummy")) {
            data = new ArrayList<>();
            // Flat Tummy entries use the constructor with an id and a drawable resource, which
            // WorkoutActivity shows through getDrawable; the Beginner entry instead carries an
            // image address.
            data.add(new TrainModel(1,"Plank", 20, R.drawable.plank, "Pull your hands"));
            data.add(new TrainModel(2,"Bridge Pose", 20, R.drawable.bridge_pose, "Bend your Knees"));
            data.add(new TrainModel(3,"Boat Pose", 20, R.drawable.boat_pose, "Bend your Knees"));
            data.add(new TrainModel(4,"Side Plank", 20, R.drawable.side_plank, "Bend your Knees"));
            data.add(new TrainModel(5,"Superman Pose", 20, R.drawable.superman_pose, "Bend your Knees"));
        } else if(title.equals("Beginner")) {
            data = new ArrayList<>();
            data.add(new TrainModel("Mountain", 20,"https://cdn.dribbble.com/users/2361373/screenshots/6058320/111_4x_4x.png", "Pull your hands"));
        } else if(title.equals("Stress Relief")) {
            data = new ArrayList<>();
        }
        // A failure while attaching the adapter is caught and only printed to standard output.
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            //Choose layout ( Vertical - Grid - Horizontal)
            recyclerViewType.setLayoutManager(layoutManager);
            adapter = new WorkoutListAdapter(data,this);
            recyclerViewType.setAdapter(adapter);

        }catch (Exception e) {
            System.out.println("err");
        }
    }
}
