/*
 * Runs tasks on a ThreadPoolExecutor with 3 core threads and an unbounded deque, so extra tasks
 * wait in the queue instead of starting more than 3 threads.
 */
package app.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PoolExecutor implements TaskExecutor {

    private int corePoolSize = 3;
    private int maximumPoolSize = 5;
    private long keepAliveTime = 120L;
    private TimeUnit timeUnit = TimeUnit.SECONDS;
    private BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
            timeUnit, workQueue);

    @Override
    public void execute(Runnable task) {
        // submit stores any exception a task throws in the returned Future, and that Future is
        // discarded here.
        executor.submit(task);
    }
}
