/*
 * Shows a fixed list of four training types in a vertical RecyclerView, and lets the bottom
 * navigation bar switch to the other top-level screens. onCreate looks up the views, fills the
 * list through RecyclerType, then marks the home tab and attaches the navigation listener. Each
 * handled tab starts its screen and finishes this one.
 */
package com.ralnezo.shapeyou.Workout;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Adapter.TrainTypeRecyclerAdapter;
import com.ralnezo.shapeyou.Calori.CalculatorActivity;
import com.ralnezo.shapeyou.DiscoveryActivity;
import com.ralnezo.shapeyou.HomeActivity;
import com.ralnezo.shapeyou.Models.TrainModel;
import com.ralnezo.shapeyou.R;
import com.ralnezo.shapeyou.Step.StepActivity;
import com.ralnezo.shapeyou.profile.ProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class TrainingTypeActivity extends AppCompatActivity{
    private RecyclerView recyclerViewType;
    private BottomNavigationView mBottomNavView;
    /**
     * Entries handed to TrainTypeRecyclerAdapter; RecyclerType rebuilds them from scratch, so
     * nothing carries over between creations.
     */
    private ArrayList<TrainModel> data;
    private TrainTypeRecyclerAdapter adapter;
    public static final String EXTRA_TITLE = "extra_title";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_type);
        recyclerViewType = findViewById(R.id.rv_traintype);
        mBottomNavView = findViewById(R.id.bottom_nav);

        RecyclerType();

        // The home tab is selected before the listener below is attached, so this call only
        // highlights the tab and starts no navigation.
        mBottomNavView.setSelectedItemId(R.id.nav_home);
        //Change between Activities
        mBottomNavView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        Intent intent;
                        // Each handled tab starts its activity and then calls finish, so this
                        // screen leaves the back stack instead of staying under the new one;
                        // returning true lets the bar show the tapped tab as selected.
                        switch(item.getItemId()){
                            case R.id.nav_home:
                                item.isEnabled();
                                intent = new Intent(TrainingTypeActivity.this,HomeActivity.class);
                                startActivity(intent);
                                finish();
                                return true;

                            case R.id.nav_step:
                                intent = new Intent(TrainingTypeActivity.this, StepActivity.class);
                                startActivity(intent);
                                finish();
                                return true;

                            case R.id.nav_discover:
                                intent = new Intent(TrainingTypeActivity.this, DiscoveryActivity.class);
                                startActivity(intent);
                                finish();
                                return true;

                            case R.id.nav_calories:
                                intent = new Intent(TrainingTypeActivity.this, CalculatorActivity.class);
                                startActivity(intent);
                                finish();
                                return true;

                            case R.id.nav_profile:

                                intent = new Intent(TrainingTypeActivity.this, ProfileActivity.class);
                                startActivity(intent);
                                finish();
                                return true;
                        }
                        // Ids not listed above return false, so the bar keeps its current
                        // selection and nothing is started.
                        return false;
                    }
                });

    }

    /**
     * Builds the four entries in display order and binds them with a vertical LinearLayoutManager;
     * it needs recyclerViewType to have been looked up first, which onCreate does before calling
     * it.
     */
    private void RecyclerType(){
        data = new ArrayList<>();
        // All but Full Body of these titles are the exact strings WorkListActivity compares
        // against to choose its pose list.
        data.add(new TrainModel("Stress Relief", 7, "https://cdn.dribbble.com/users/1461762/screenshots/5894653/warrior_illustration_4x.png"));
        data.add(new TrainModel("Flat Tummy", 7, "https://cdn.dribbble.com/users/2361373/screenshots/6058320/111_4x_4x.png"));
        data.add(new TrainModel("Beginner", 7, "https://cdn.dribbble.com/users/418188/screenshots/5758535/yoga_chill_illustration_tubik_4x.png"));
        data.add(new TrainModel("Full Body", 7, "https://cdn.dribbble.com/users/788099/screenshots/5639900/dude_run_kit8-net.png"));
        // An exception while attaching the list is caught and only printed, so onCreate still goes
        // on to set up the navigation bar.
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            //Choose layout ( Vertical - Grid - Horizontal)
            recyclerViewType.setLayoutManager(layoutManager);
            adapter = new TrainTypeRecyclerAdapter(data,this);
            recyclerViewType.setAdapter(adapter);

        }catch (Exception e) {
            System.out.println("err");
        }
    }
}
