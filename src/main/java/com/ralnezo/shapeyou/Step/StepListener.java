/*
 * Callback interface whose implementers are notified of each step with a time value.
 */
package com.ralnezo.shapeyou.Step;

public interface StepListener {
    void step(long timeNs);
}
