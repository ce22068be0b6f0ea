/*
 * Receives image loading events, each tagged with the requested url and the target view.
 */
package config;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadListener {
	void onLoadingStarted(String url, View view);
	void onLoadingComplete(String url, View view, Bitmap bitmap);
	void onLoadingFailed(String url, View view, FailReason failReason);
}
