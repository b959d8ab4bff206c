package com.ralnezo.shapeyou.Step;

/**
 * Turns accelerometer readings into steps: a step is the magnitude of the acceleration rising
 * over THRESHOLD (m/s², gravity being 9.8), at most one in each MIN_INTERVAL_NS.
 */
public class StepDetector {
    private static final double THRESHOLD = 12;
    private static final long MIN_INTERVAL_NS = 250_000_000L;

    private final StepListener listener;
    private boolean above;
    private long lastStepNs = -MIN_INTERVAL_NS;

    public StepDetector(StepListener listener) {
        this.listener = listener;
    }

    public void updateAccel(long timeNs, float x, float y, float z) {
        boolean nowAbove = Math.sqrt(x * x + y * y + z * z) > THRESHOLD;
        if (nowAbove && !above && timeNs - lastStepNs >= MIN_INTERVAL_NS) {
            lastStepNs = timeNs;
            listener.step(timeNs);
        }
        above = nowAbove;
    }
}
