/*
 * Runs a timed workout over a list of poses, alternating a per-pose countdown with a ten-second
 * rest. onCreate reads the first countdown length and the pose list from the intent and shows pose
 * 0. The workout timer's finish callback advances index, loads the next pose and its duration into
 * countWorkout, and starts the rest timer built by initRestCountdown. That timer's own finish
 * callback rebuilds and restarts the workout timer. After the last pose, the screen returns to
 * TrainingTypeActivity; both callbacks share index, countWorkout and the views.
 */
package com.ralnezo.shapeyou.Workout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnezo.shapeyou.Models.TrainModel;
import com.ralnezo.shapeyou.R;

import java.util.ArrayList;

import ticker.views.com.ticker.widgets.circular.timer.callbacks.CircularViewCallback;
import ticker.views.com.ticker.widgets.circular.timer.view.CircularView;

public class WorkoutActivity extends AppCompatActivity  {
    private CircularView countdown_workout,countdown_rest ;
    private ImageView iv_pose;
    private TextView tv_next_pose, tv_pose_name, tv_pose_desc ;
    private ArrayList<TrainModel> mData = new ArrayList<>();;
    private FrameLayout mFrameLayout;
    private boolean isCounting = false;
    /**
     * index is the position in mData of the pose on screen; countWorkout is the length in seconds
     * of the next workout countdown that initWorkout builds.
     */
    int countWorkout,countRest, index, id_pose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        index = 0;

        iv_pose = findViewById(R.id.iv_pose);
        tv_pose_name = findViewById(R.id.tv_pose);
        tv_pose_desc = findViewById(R.id.tv_hint);
        tv_next_pose = findViewById(R.id.tv_nextPose);
        mFrameLayout = findViewById(R.id.frame_layout);

        // A missing extra gives 0, which skips starting any timer below; WorkListActivity sends
        // 20.
        countWorkout = getIntent().getIntExtra("countdown",0);
        // The list must be present and non-empty, because get is called on it straight away with
        // index 0.
        mData = (ArrayList<TrainModel>) getIntent().getSerializableExtra("worklist");

        tv_pose_name.setText(mData.get(index).getPoseName());
        tv_pose_desc.setText(mData.get(index).getDesc());

        // With a zero length only the first pose's name and hint are shown; the image and
        // countdown are set up only when it is nonzero.
        if (countWorkout != 0) {
            iv_pose.setImageResource(mData.get(index).getDrawable());
            initWorkout();
            countdown_workout.startTimer(); }

    }

    /**
     * Replaces the workout timer's options with a fresh countdown of countWorkout seconds, so it
     * has to be called again whenever countWorkout changes, before startTimer.
     */
    private void initWorkout(){
        countdown_workout = findViewById(R.id.countdown_workout);
        CircularView.OptionsBuilder builderTextAndTimer = new CircularView.OptionsBuilder()
                .shouldDisplayText(true)
                .setCounterInSeconds(countWorkout)
                .setCircularViewCallback(new CircularViewCallback() {
                    @Override
                    public void onTimerFinish() {
                        // index+1 equals the list size only on the last pose: with five poses,
                        // finishing index 4 ends the workout, while finishing index 0 to 3 moves
                        // on to a rest.
                        if (index+1 == mData.size()){
                            Toast.makeText(WorkoutActivity.this, "Workout Finished",
                                    Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(WorkoutActivity.this, TrainingTypeActivity.class);
                            startActivity(intent);
                            // Finishing here keeps the ended workout screen off the back stack
                            // behind the training type list.
                            finish();
                        } else {
                            countWorkout = 20;
                            index++;
                            iv_pose.setImageResource(mData.get(index).getDrawable());
                            tv_pose_name.setText(mData.get(index).getPoseName());
                            tv_pose_desc.setText(mData.get(index).getDesc());
                            // This is set before the rest timer starts, because initWorkout reads
                            // countWorkout when the rest ends to size the next pose's countdown.
                            countWorkout = mData.get(index).getDuration();

                            // The rest overlay names the pose that comes next, which index already
                            // points to after the increment above.
                            tv_next_pose.setText(mData.get(index).getPoseName());
                            mFrameLayout.setVisibility(View.VISIBLE);
                            countdown_rest = findViewById(R.id.countdown_rest);
                            countRest = 10;
                            initRestCountdown();
                            // The workout timer is not restarted here; the rest timer's finish
                            // callback does that once the ten seconds end.
                            countdown_rest.startTimer();
                        }
                    }

                    @Override
                    public void onTimerCancelled() {
                        Toast.makeText(WorkoutActivity.this, "Countdown: Timer Cancelled " +
                                "", Toast.LENGTH_SHORT).show();
                    }

                });
        countdown_workout.setOptions(builderTextAndTimer);
    }
// Rest Timer 10 sec
    private void initRestCountdown(){
        // Builds fresh rest options on every call, always ten seconds, on the same view found by
        // id.
        countdown_rest = findViewById(R.id.countdown_rest);
        countRest = 10;
        CircularView.OptionsBuilder builderTextAndTimer = new CircularView.OptionsBuilder()
                .shouldDisplayText(true)
                .setCounterInSeconds(countRest)
                .setCircularViewCallback(new CircularViewCallback() {
                    @Override
                    public void onTimerFinish() {
                        // initWorkout builds fresh options, so the next countdown uses the updated
                        // countWorkout instead of the previous pose's length.
                        mFrameLayout = findViewById(R.id.frame_layout);
                        // Hides the rest overlay that was made visible when the previous pose
                        // ended.
                        mFrameLayout.setVisibility(View.GONE);
                        initWorkout();
                        countdown_workout.startTimer();

                    }

                    @Override
                    public void onTimerCancelled() {
                        Toast.makeText(WorkoutActivity.this, "Countdown: Timer Cancelled " +
                                "", Toast.LENGTH_SHORT).show();
                    }
                });
        countdown_rest.setOptions(builderTextAndTimer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both countdowns, so a screen that was left or rotated runs no further poses.
        ((CircularView) findViewById(R.id.countdown_workout)).stopTimer();
        ((CircularView) findViewById(R.id.countdown_rest)).stopTimer();
    }

}
