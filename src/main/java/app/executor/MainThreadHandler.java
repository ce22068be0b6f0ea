/*
 * Runs tasks on the main thread by posting them to a Handler bound to the main Looper; execute
 * returns before the task runs.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import com.jalroria.android.reportlibrary.config.thread.MainThreadInterface;

public class MainThreadHandler implements TaskHandler, MainThreadInterface {
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
