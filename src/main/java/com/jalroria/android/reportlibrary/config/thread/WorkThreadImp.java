/*
 * Runs background tasks on a ThreadPoolExecutor built from the fields below, with an unbounded
 * LinkedBlockingDeque as its queue. Each submitted task is wrapped, so a RuntimeException it
 * throws is logged with its stack trace instead of escaping into the pool thread. cancle shuts the
 * pool down, after which the instance accepts no new work.
 */
package com.jalroria.android.reportlibrary.config.thread;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WorkThreadImp implements WorkThreadInterface {

    private int corePoolSize = 3;
    private int maximumPoolSize = 5;
    private long keepAliveTime = 120;
    private TimeUnit unit= TimeUnit.SECONDS;
    private BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
    private ThreadPoolExecutor threadPoolExecutor;

    public WorkThreadImp() {
        threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    public void run(Runnable runnable) {
        // A RuntimeException thrown by a task is logged here rather than lost.
        final Runnable task = runnable;
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only RuntimeException is caught, so an Error thrown by the task still
                    // propagates to the pool thread.
                    task.run();
                } catch (RuntimeException e) {
                    Log.e("WorkThreadImp", "Background task failed", e);
                }
            }
        });
    }

    /**
     * After shutdown, tasks already queued still finish, but any later run call is rejected by the
     * executor's default policy with RejectedExecutionException.
     */
    public void cancle() {
        if(null != threadPoolExecutor) {
            threadPoolExecutor.shutdown();
        }
    }
}
