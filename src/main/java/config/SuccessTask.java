/*
 * Main-thread follow-up to a successful LoadBitmapTask that hands the decoded bitmap to the task's
 * listener.
 */
package config;

import android.graphics.Bitmap;

class SuccessTask implements LoadTask{
	
	final LoadBitmapTask task;
	final Bitmap bitmap;
	
	SuccessTask(final LoadBitmapTask task, final Bitmap bitmap){
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		task.listener.onLoadingComplete(task.uri, task.view, bitmap);
	}
	
}
