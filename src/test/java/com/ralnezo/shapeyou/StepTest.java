/*
 * Feeds accelerometer readings to StepActivity through Robolectric's sensor shadow and reads back
 * the count shown in tv_steps. open() registers the sensor before the activity starts, and read()
 * sends one event per 50 ms of sensor time.
 */
package com.ralnezo.shapeyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.ralnezo.shapeyou.Step.StepActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class StepTest extends AppTest {
    /**
     * Nanoseconds per millisecond, since sensor event timestamps are in nanoseconds: 1500 ms
     * becomes 1_500_000_000.
     */
    private static final long MS = 1_000_000L;

    private SensorManager sensors;
    private Sensor accelerometer;

    private StepActivity open() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        return start(StepActivity.class);
    }

    /** Readings of the given magnitude (m/s², along z), one every 50 ms from timeMs on. */
    private void read(long timeMs, float... magnitudes) {
        for (float z : magnitudes) {
            // x and y are small, so the magnitude stays close to z. For z = 13 it is sqrt(0.09 +
            // 0.04 + 169) ≈ 13.005.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(timeMs * MS).setValues(new float[] {0.3f, 0.2f, z}).build());
            timeMs += 50;
        }
    }

    private static String count(StepActivity step) {
        return ((TextView) step.findViewById(R.id.tv_steps)).getText().toString();
    }

    @Test
    public void threeRisesOverTheThresholdAreThreeStepsAndRestIsNone() {
        StepActivity step = open();
        // Readings near gravity count no step. The peaks of 13, 14 and 12.5, each half a second
        // apart and each followed by a drop, count three.
        read(0, 9.8f, 9.7f, 9.9f, 9.8f);
        assertEquals("0", count(step));
        read(1000, 13f, 9.8f);
        read(1500, 14f, 9.8f);
        read(2000, 12.5f, 9.6f);
        assertEquals("3", count(step));
    }

    @Test
    public void aReadingHeldHighOrRisingAgainWithinTheIntervalIsOneStep() {
        StepActivity step = open();
        // The readings are high at 0, 50 and 100 ms, low at 150, and high again at 200. The held
        // rise and the second rise 200 ms later together make one step.
        read(0, 13f, 14f, 15f, 9.8f, 13f, 9.8f);
        assertEquals("1", count(step));
    }
}
