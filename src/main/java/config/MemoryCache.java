/*
 * Bitmap LRU cache sized by pixel bytes rather than entry count. For example, a 1000x1000
 * ARGB_8888 bitmap weighs 4,000,000 bytes against the limit.
 */
package config;

import android.graphics.Bitmap;
import android.util.LruCache;

class MemoryCache extends LruCache<String, Bitmap> {

	final ImageLoader owner;

	MemoryCache(final ImageLoader owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return sizeOfBitmap(key, value);
	}

	protected int sizeOfBitmap(String key, Bitmap value) {
		return value.getByteCount();
	}

}
