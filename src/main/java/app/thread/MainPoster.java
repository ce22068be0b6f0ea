/*
 * Posts a Runnable to run later; MainThreadExecutor implements it on the main Looper.
 */
package app.thread;

public interface MainPoster {

    void post(Runnable action);
}
