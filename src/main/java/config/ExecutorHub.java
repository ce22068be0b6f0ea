/*
 * Gives the image loader a single shared pair of a TaskExecutor worker pool and a Handler bound to
 * the main looper. Load work goes through execute onto pool threads, and results come back through
 * postToMain so they run on the UI thread.
 */
package config;

import android.os.Handler;
import android.os.Looper;

public class ExecutorHub {
	
	private TaskExecutor executor = null;
	private Handler handler = null;

	private static ExecutorHub sInstance;
	
    //forbid instantiation
    private ExecutorHub() {
    	executor = new TaskExecutor();
    	handler = new Handler(Looper.getMainLooper());
    }
    
    public static ExecutorHub getInstance(){
    	if(sInstance == null){
    		sInstance = new ExecutorHub();
    	}
    	return sInstance;
    }
    
    public void postToMain(LoadTask task){
    	handler.post(task);
    }

    public void execute(LoadTask task){
    	executor.execute(task);
    }
	
}
