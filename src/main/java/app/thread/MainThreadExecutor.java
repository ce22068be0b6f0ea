/*
 * Runs each posted Runnable on the Android main thread through a Handler bound to the main Looper,
 * in the order posted.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor implements MainPoster {

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Runnable action) {
        handler.post(action);
    }
}
