package app.executor;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler implements TaskHandler {
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
}
