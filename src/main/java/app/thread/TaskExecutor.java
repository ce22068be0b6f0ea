/*
 * Accepts a Runnable to run asynchronously; PoolExecutor backs it with a thread pool.
 */
package app.thread;

public interface TaskExecutor {

    void execute(Runnable task);
}
