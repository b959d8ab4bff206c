/*
 * Stand-in for the circular ticker timer view, which is not served here: startTimer() counts the
 * set seconds down one a second on the main thread, drawing a ring for the time left and, when
 * text is on, the seconds left, and calls onTimerFinish() at zero; stopTimer() ends the countdown.
 */
package ticker.views.com.ticker.widgets.circular.timer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import ticker.views.com.ticker.widgets.circular.timer.callbacks.CircularViewCallback;

public class CircularView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OptionsBuilder options = new OptionsBuilder();
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            invalidate();
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            } else if (options.callback != null) {
                options.callback.onTimerFinish();
            }
        }
    };

    /**
     * Ring and text colours and sizes are fixed here; the custom XML attributes the library reads
     * are ignored.
     */
    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(8 * density);
        ring.setColor(0xFF2E7D32);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(32 * density);
        text.setColor(0xFF212121);
    }

    public void setOptions(OptionsBuilder options) {
        handler.removeCallbacks(tick);
        this.options = options;
        secondsLeft = options.counterInSeconds;
        invalidate();
    }

    public void startTimer() {
        handler.removeCallbacks(tick);
        secondsLeft = options.counterInSeconds;
        invalidate();
        handler.postDelayed(tick, 1000);
    }

    public void stopTimer() {
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ring.getStrokeWidth() / 2;
        float sweep = options.counterInSeconds > 0 ? 360f * secondsLeft / options.counterInSeconds : 0;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, sweep, false, ring);
        if (options.displayText) {
            canvas.drawText(String.valueOf(secondsLeft), getWidth() / 2f,
                    (getHeight() - text.ascent() - text.descent()) / 2, text);
        }
    }

    public static class OptionsBuilder {
        private boolean displayText;
        private long counterInSeconds;
        private CircularViewCallback callback;

        public OptionsBuilder shouldDisplayText(boolean displayText) {
            this.displayText = displayText;
            return this;
        }

        public OptionsBuilder setCounterInSeconds(long counterInSeconds) {
            this.counterInSeconds = counterInSeconds;
            return this;
        }

        public OptionsBuilder setCircularViewCallback(CircularViewCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
