/*
 * Loads images from local file paths into ImageViews through a process-wide LRU bitmap cache keyed
 * by path. display decodes on the calling thread. displayWithListener serves cache hits at once
 * and hands misses to ExecutorHub's pool as a LoadBitmapTask. That task caches the decoded bitmap
 * and posts the listener callback back to the main thread. The hub field is set in the constructor
 * and read by LoadBitmapTask, so tasks must come from an initialised instance.
 */
package config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import app.R;

import java.io.File;

public class ImageLoader {

	private static LruCache<String, Bitmap> sMemoryCache = null;
	
	private static ImageLoader sInstance = null;
	
	private ImageLoader(){
		// MemoryCache measures entries in bytes, so this is a budget of 52,428,800 bytes of
		// decoded pixels.
		sMemoryCache = new MemoryCache(this, 50 * 1024 * 1024);
		hub = ExecutorHub.getInstance();
	}
	
	public static ImageLoader getInstance(){
		if(sInstance == null){
			sInstance = new ImageLoader();
		}
		return sInstance;
	}
	
	public Bitmap getFromMemory(String url){
		return sMemoryCache.get(url);
	}
	
	/**
	 * The first bitmap stored under a url is kept; later puts for the same key are ignored.
	 */
	public void putInMemory(String url, Bitmap bitmap){
		if(getFromMemory(url) == null){
			sMemoryCache.put(url, bitmap);
		}
	}
	
	public void removeFromMemory(String key){
		if(getFromMemory(key) != null){
			sMemoryCache.remove(key);
		}
	}
	
	public void clearMemory() {
		if (sMemoryCache != null) {
			sMemoryCache.evictAll();
		}
	}
	
	// Sample size is picked from the file length, not from the image dimensions
	public BitmapFactory.Options computeOptions(File f) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		long length = f.length();
		// Example: a 200 KB file fails the first test and passes the second, so it decodes at a
		// sample size of 4.
		if (length < 50 * 1024) {
			opt.inSampleSize = 2;
		} else if (length < 300 * 1024) {
			opt.inSampleSize = 4;
		} else if (length < 800 * 1024) {
			opt.inSampleSize = 6;
		} else if (length < 1024 * 1024) {
			opt.inSampleSize = 8;
		} else {
			opt.inSampleSize = 12;
		}
		return opt;
	}
	
	/**
	 * The url is treated as a local file path; this returns null when the file is absent or
	 * decoding yields nothing, and caches only successful decodes.
	 */
	public Bitmap loadBitmap(String url) {
		Bitmap bitmap = getFromMemory(url);
		if (bitmap == null) {
			File f = new File(url);
			if (!f.exists()) {
				return null;
			}
			bitmap = BitmapFactory.decodeFile(url, computeOptions(f)) ;
			if (bitmap != null) putInMemory(url, bitmap);
		}
		
		return bitmap;
	}
	
	public void display(String url, ImageView view){
		if(view != null){
			Bitmap bitmap = loadBitmap(url);
			if(bitmap != null){
				view.setImageBitmap(bitmap);
			}else{
				view.setImageResource(R.drawable.empty_photo);
			}
		}
	}
	
	public void displayWithListener(final String url, final ImageView view, final ImageLoadListener listener){
		
		if (view == null) return;
		
		// An empty or null url fails at once with DECODING_ERROR, and onLoadingStarted is never
		// sent; the listener must be non-null.
		if (TextUtils.isEmpty(url)) {
			listener.onLoadingFailed(url, view,
					new FailReason(FailReason.FailType.DECODING_ERROR, null));
			return;
		}
		
		listener.onLoadingStarted(url, view);
		
		Bitmap bitmap = getFromMemory(url);
		if (bitmap != null){
			listener.onLoadingComplete(url, view, bitmap);
			return;
		}else{
			File file = new File(url);
			if(!file.exists()){
				listener.onLoadingFailed(url, view,
						new FailReason(FailReason.FailType.DECODING_ERROR, null));
				return;
			}else{
				// Only cache misses for existing files reach the pool; the result arrives later
				// through SuccessTask or OutOfMemoryTask on the main thread.
				hub.execute(new LoadBitmapTask(this, url, file, listener, view));
				return;
			}
		}
	}
	
	ExecutorHub hub = null;

}
