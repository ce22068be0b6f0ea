/*
 * Main-thread follow-up to a failed LoadBitmapTask that reports OUT_OF_MEMORY to the task's
 * listener.
 */
package config;

class OutOfMemoryTask implements LoadTask{
	
	final LoadBitmapTask task;
	
	OutOfMemoryTask(final LoadBitmapTask task){
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onLoadingFailed(task.uri, task.view, new FailReason(FailReason.FailType.OUT_OF_MEMORY, null));
	}
	
}
