package app.brushing;

import android.os.Handler;
import android.os.Looper;

/**
 * A return to the init state, posted through MAIN_HANDLER; cancel drops it if it is still
 * pending.
 */
public interface DelayedInit extends Runnable {
    Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    default void cancel() {
        MAIN_HANDLER.removeCallbacks(this);
    }
}
