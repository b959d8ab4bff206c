/*
 * Walks the workout flow under Robolectric. flatTummyWorkout() opens the training types, picks the
 * second of four, checks the Flat Tummy pose list and presses start, returning the intent meant
 * for WorkoutActivity. One test checks that intent's pose list. Another runs a workout to its end
 * one clock second at a time. The last leaves the workout after 5 s and checks it never finishes
 * on its own.
 */
package com.ralnezo.shapeyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Workout.TrainingTypeActivity;
import com.ralnezo.shapeyou.Workout.WorkListActivity;
import com.ralnezo.shapeyou.Workout.WorkoutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class TrainingTest extends AppTest {

    private Intent flatTummyWorkout() {
        TrainingTypeActivity types = start(TrainingTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.rv_traintype);
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        WorkListActivity poses = start(WorkListActivity.class, started(types, WorkListActivity.class));

        assertEquals("Flat Tummy", ((TextView) poses.findViewById(R.id.tv_trainName)).getText().toString());
        assertEquals("5", ((TextView) poses.findViewById(R.id.tv_poseTotal)).getText().toString());
        RecyclerView poseList = poses.findViewById(R.id.rv_Worklist);
        assertEquals("20", ((TextView) row(poseList, 4).findViewById(R.id.tv_duration)).getText().toString());
        poses.findViewById(R.id.btn_start).performClick();
        return started(poses, WorkoutActivity.class);
    }

    @Test
    public void planTypeOpensItsPosesAndStartOpensTheWorkout() {
        Intent workout = flatTummyWorkout();
        // The pose list travels as the serializable extra worklist, with one entry per pose.
        assertEquals(5, ((java.util.List<?>) workout.getSerializableExtra("worklist")).size());
    }

    @Test
    public void workoutRunsEachPoseWithRestBetweenToItsEnd() {
        WorkoutActivity workout = start(WorkoutActivity.class, flatTummyWorkout());
        TextView pose = workout.findViewById(R.id.tv_pose);
        View rest = workout.findViewById(R.id.frame_layout);
        assertEquals("Plank", pose.getText().toString());
        assertEquals(View.GONE, rest.getVisibility());

        // The clock moves on a second at a time: five 20 s poses with a 10 s rest between them.
        for (int second = 1; second < 140; second++) {
            wait(Duration.ofSeconds(1));
            // At 20 s the first pose ends and the rest panel shows the pose to come. At 30 s the
            // rest ends and that pose begins.
            if (second == 20) {
                assertEquals(View.VISIBLE, rest.getVisibility());
                assertEquals("Bridge Pose", ((TextView) workout.findViewById(R.id.tv_nextPose)).getText().toString());
            } else if (second == 30) {
                assertEquals(View.GONE, rest.getVisibility());
                assertEquals("Bridge Pose", pose.getText().toString());
            }
        }
        // Five 20 s poses and four 10 s rests make 5 × 20 + 4 × 10 = 140 s. After the loop's 139
        // seconds the last pose is still running and nothing has been started; second 140 ends the
        // workout.
        assertEquals("Superman Pose", pose.getText().toString());
        assertNull(shadowOf(workout.getApplication()).peekNextStartedActivity());
        wait(Duration.ofSeconds(1));
        assertEquals("Workout Finished", ShadowToast.getTextOfLatestToast());
        started(workout, TrainingTypeActivity.class);
        assertTrue(workout.isFinishing());
    }

    @Test
    public void leavingTheWorkoutMidPoseStopsItsCountdown() {
        ActivityController<WorkoutActivity> workout = Robolectric.buildActivity(WorkoutActivity.class, flatTummyWorkout()).setup();
        wait(Duration.ofSeconds(5));
        // Pausing, stopping and destroying, then moving 200 s on, well past the 140 s a full
        // workout takes, checks that no activity is started. So the countdown does not outlive the
        // screen.
        workout.pause().stop().destroy();
        wait(Duration.ofSeconds(200));
        assertNull(shadowOf(workout.get().getApplication()).peekNextStartedActivity());
    }
}
