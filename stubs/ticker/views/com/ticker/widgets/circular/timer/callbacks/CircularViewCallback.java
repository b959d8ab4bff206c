/*
 * Stand-in for the circular ticker timer's callback (see CircularView).
 */
package ticker.views.com.ticker.widgets.circular.timer.callbacks;

public interface CircularViewCallback {
    void onTimerFinish();

    void onTimerCancelled();
}
