/*
 * Wraps a ThreadPoolExecutor with 3 core threads, at most 5, and a 120-second keep-alive. Its
 * queue is unbounded, so extra tasks wait in the queue instead of starting threads beyond the core
 * three. The pool and queue are static, and each construction replaces the executor.
 */
package config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor{
	
	private final static TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
	private final static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(); 
	private static ThreadPoolExecutor executor = null;
	
	public TaskExecutor(){
		executor = new ThreadPoolExecutor(3, 5, 120, KEEP_ALIVE_UNIT, workQueue);
	}
	
	public void execute(Runnable command) {
		// Null commands are dropped silently.
		if (command != null) {
			executor.submit(command);
		}
	}
	
}
