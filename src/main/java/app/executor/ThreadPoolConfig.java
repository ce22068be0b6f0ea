/*
 * Pool configuration that builds its ThreadPoolExecutor when created: three core threads, at most
 * five, idle extra threads kept for 120 seconds, and an unbounded work deque.
 */
package app.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolConfig implements PoolConfig {
    private int corePoolSize = 3;
    private int maxPoolSize = 5;
    private long keepAliveSeconds = 120;
    private TimeUnit timeUnit = TimeUnit.SECONDS;
    private BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
    private ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, timeUnit, workQueue);

}
