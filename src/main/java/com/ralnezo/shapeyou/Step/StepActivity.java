/*
 * Registers this activity for accelerometer events between onResume and onPause and passes each
 * reading's timestamp and x, y, z values to a StepDetector. The detector calls back into step for
 * each detected step, which raises numSteps and shows the new count. The count lives only in this
 * instance and starts at 0 in each new one. Every bottom-nav tab starts its screen and finishes
 * this one, and the Step tab also restarts it.
 */
package com.ralnezo.shapeyou.Step;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnezo.shapeyou.Calori.CalculatorActivity;
import com.ralnezo.shapeyou.DiscoveryActivity;
import com.ralnezo.shapeyou.HomeActivity;
import com.ralnezo.shapeyou.R;
import com.ralnezo.shapeyou.profile.ProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Step tab: counts the steps taken while this screen is in front, from the accelerometer.
 */
public class StepActivity extends AppCompatActivity implements SensorEventListener, StepListener {

    private SensorManager sensorManager;
    private Sensor accel;
    private StepDetector detector;
    private TextView tv_steps;
    /**
     * Not saved in instance state, so it is lost when the activity is recreated.
     */
    private int numSteps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);

        tv_steps = findViewById(R.id.tv_steps);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The detector holds this activity as its StepListener, so its step callbacks land in step
        // below.
        detector = new StepDetector(this);

        BottomNavigationView mBottomNavView = findViewById(R.id.bottom_nav);
        // Set before the listener is attached, so marking the current tab does not start a new
        // StepActivity.
        mBottomNavView.setSelectedItemId(R.id.nav_step);
        mBottomNavView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.nav_home: intent = new Intent(StepActivity.this, HomeActivity.class); break;
                    case R.id.nav_step: intent = new Intent(StepActivity.this, StepActivity.class); break;
                    case R.id.nav_discover: intent = new Intent(StepActivity.this, DiscoveryActivity.class); break;
                    case R.id.nav_calories: intent = new Intent(StepActivity.this, CalculatorActivity.class); break;
                    case R.id.nav_profile: intent = new Intent(StepActivity.this, ProfileActivity.class); break;
                    default: return false;
                }
                startActivity(intent);
                // Finishing keeps only one tab screen on the back stack.
                finish();
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while the screen is in front, which is why steps are counted only then.
        sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // event.timestamp is in nanoseconds, the unit StepDetector's interval check uses.
        detector.updateAccel(event.timestamp, event.values[0], event.values[1], event.values[2]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void step(long timeNs) {
        // Runs on the thread that delivers sensor events, the main thread for a registration made
        // without a Handler, so the TextView can be set directly.
        numSteps++;
        tv_steps.setText(String.valueOf(numSteps));
    }
}
