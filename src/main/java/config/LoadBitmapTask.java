/*
 * Decodes one image file on a pool thread for ImageLoader.displayWithListener. It carries the url,
 * file, listener and view so the follow-up task can report back. Every null decode, whether from
 * OutOfMemoryError or any other decode failure, is reported as OUT_OF_MEMORY.
 */
package config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

class LoadBitmapTask implements LoadTask{
	
	final ImageLoader owner;
	final String uri;
	final File file;
	final ImageLoadListener listener;
	final ImageView view;
	
	LoadBitmapTask(final ImageLoader owner, String uri, File file, ImageLoadListener listener, ImageView view){
		this.owner = owner;
		this.uri = uri;
		this.file = file;
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void run() {
		Bitmap bm;
		try {
			bm = BitmapFactory.decodeFile(file.getAbsolutePath(), owner.computeOptions(file));
		} catch (OutOfMemoryError e) {
			bm = null;
		}
		if(bm == null){
			owner.hub.postToMain(new OutOfMemoryTask(this));
		}else{
			// Caching happens on the worker thread before the success callback is queued, so later
			// requests hit memory.
			owner.putInMemory(uri, bm);
			owner.hub.postToMain(new SuccessTask(this, bm));
		}
	}
	
}
