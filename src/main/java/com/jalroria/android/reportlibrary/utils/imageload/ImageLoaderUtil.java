/*
 * Decodes local image files into downsampled bitmaps and keeps them in a process-wide LruCache
 * keyed by file path, capped by total bitmap bytes. getBitmap and getBitmapSmaller check the cache
 * first, decode on a miss with a sample size picked from the file length, and cache only
 * successful decodes. The synchronous displayImage puts the bitmap, or a placeholder, on the view
 * itself. The listener variant decodes on a ThreadImageConfig worker and hands the result to the
 * main thread through the listener. The single instance comes from getInstance, whose constructor
 * builds the cache and fetches the shared ThreadImageConfig.
 */
package com.jalroria.android.reportlibrary.utils.imageload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;

import app.res2.DrawableRes;

/**
 * Description: 创建一个图片加载器
 */
public class ImageLoaderUtil {

    // 本地图片缓存池
    private static LruCache<String, Bitmap> mMemoryCache = null;

    /**
     * Lazily created by getInstance. The constructor also assigns the static mMemoryCache, so the
     * cache is built when this instance is created.
     */
    private static ImageLoaderUtil imageLoader = null;

    /**
     * This is the ThreadImageConfig singleton, so clearThreads here cancels the same executor that
     * any other user of ThreadImageConfig.getInstance relies on.
     */
    ThreadImageConfig imageConfig = null;

    private ImageLoaderUtil() {
        // The cap is 52,428,800 and sizeOf returns getByteCount, so the budget counts bytes, not
        // entries. For example, a 1000×750 ARGB_8888 bitmap is 3,000,000 bytes, so about 17 of
        // them fit before the least recently used one is evicted.
        mMemoryCache = new LruCache<String, Bitmap>(50 * 1024 * 1024) {
            // 必须重写此方法，来测量Bitmap的大小
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        imageConfig = ThreadImageConfig.getInstance();
    }

    /**
     * Description:获取单例模式的ImageLoaderUtil对象
     *
     * @return
     */
    public static ImageLoaderUtil getInstance() {
        if (imageLoader == null)
            imageLoader = new ImageLoaderUtil();
        return imageLoader;
    }

    /**
     * Description:通过url-key在缓存中获取bitmap
     *
     * @param key
     * @return
     */
    public Bitmap getBitmapFromMemoryCache(String key) {
        return mMemoryCache.get(key);
    }

    /**
     * Description:将bitmap加入缓存
     *
     * @param key
     * @param bitmap
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The put happens only when the key is absent, so a bitmap already cached under this path
        // is kept and not replaced. The lookup also marks that entry as recently used.
        if (getBitmapFromMemoryCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * Description:将指定key值的bitmap从缓存中移除
     *
     * @param key
     */
    public void removeBitmapFromMemoryCache(String key) {
        if (getBitmapFromMemoryCache(key) != null) {
            mMemoryCache.remove(key);
        }
    }

    /**
     * Description:将整个bitmap缓存池清空
     */
    public void clearCache() {
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
        }
    }

    /**
     * Description:停止正在进行io操作的线程池
     */
    public void clearThreadImage() {
        if (imageConfig != null)
            imageConfig.closeThreads();
    }


    /**
     * 限制加载图片的大小，目前小的50KB 中等300KB，大的有800KB，特大的有1M
     *
     * @param file
     * @return
     */
    public BitmapFactory.Options getBitmapOptions(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The bands are checked in order of rising file length. For example, a 200 KB file is
        // 204,800 bytes, which is under 307,200, so it gets inSampleSize 4 and a 4000×3000 image
        // decodes to about 1000×750. Even files under 50 KB are halved, and files of 1 MB or more
        // get 12.
        if (file.length() < 50 * 1024) {
            opts.inSampleSize = 2;
        } else if (file.length() < 300 * 1024) {
            opts.inSampleSize = 4;
        } else if (file.length() < 800 * 1024) {
            opts.inSampleSize = 6;
        } else if (file.length() < 1024 * 1024) {
            opts.inSampleSize = 8;
        } else {
            opts.inSampleSize = 12;
        }
        return opts;
    }

    /**
     * 限制加载图片的大小，目前小的20KB 中等50KB，大的300KB，特大的有1M
     *
     * @param file
     * @return
     */
    public BitmapFactory.Options getBitmapOptionsSmaller(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Each band uses a stronger reduction than getBitmapOptions. For example, a 200 KB file
        // gets 8 here but 4 there.
        if (file.length() < 20 * 1024) {
            opts.inSampleSize = 4;
        } else if (file.length() < 50 * 1024) {
            opts.inSampleSize = 6;
        } else if (file.length() < 300 * 1024) {
            opts.inSampleSize = 8;
        } else if (file.length() < 1024 * 1024) {
            opts.inSampleSize = 10;
        } else {
            opts.inSampleSize = 12;
        }
        return opts;
    }

    /**
     * Description:通过文件的绝对路径，获取对应的bitmap对象。
     *
     * @param path
     * @return
     */
    public Bitmap getBitmap(String path) {
        // The cache is consulted before the file, so a path that is already cached still returns
        // its bitmap after the file is deleted.
        Bitmap bitmap = getBitmapFromMemoryCache(path);

        if (bitmap == null) {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            } else {
                // decodeFile returns null when the file cannot be decoded. That null is returned
                // to the caller but not cached, so the next call tries the decode again.
                bitmap = BitmapFactory.decodeFile(path, getBitmapOptions(file));
                // 解码失败时不能放入缓存
                if (bitmap != null) {
                    addBitmapToMemoryCache(path, bitmap);
                }
                return bitmap;
            }
        }
        return bitmap;
    }

    /**
     * Description:通过文件的绝对路径，获取对应的bitmap对象,尺寸较小
     *
     * @param path
     * @return
     */
    public Bitmap getBitmapSmaller(String path) {
        // This uses the same path key as getBitmap. Whichever method caches a path first decides
        // the bitmap both methods return, whatever sample size produced it.
        Bitmap bitmap = getBitmapFromMemoryCache(path);

        if (bitmap == null) {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            } else {
                bitmap = BitmapFactory.decodeFile(path, getBitmapOptionsSmaller(file));
                // 解码失败时不能放入缓存
                if (bitmap != null) {
                    addBitmapToMemoryCache(path, bitmap);
                }
                return bitmap;
            }
        }
        return bitmap;
    }


    /**
     * Description:同步加载本地文件
     *
     * @param path
     * @param imageView
     */
    public void displayImage(String path, ImageView imageView) {
        if (imageView != null) {
            // The decode runs on the calling thread when the cache misses.
            Bitmap bitmap = getBitmap(path);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                // Used both when the file is missing and when it cannot be decoded.
                imageView.setImageResource(DrawableRes.empty_photo);
            }
        }
    }

    /**
     * Description:异步加载本地图片
     *
     * @param path
     * @param imageView
     * @param listener
     */
    public void displayImage(final String path, final ImageView imageView,
                             final ImageLoadingListener listener) {
        if (imageView != null) {
            // An empty or null path is reported before onLoadingStarted, so in this case the
            // listener sees a failure without a start. A non-null listener is required on every
            // branch.
            if (TextUtils.isEmpty(path)) {
                listener.onLoadingFailed(path, imageView, new FailReason(FailReason.FailType.DECODING_ERROR, null));
                return;
            }
            listener.onLoadingStarted(path, imageView);

            // A cache hit completes synchronously on the caller's thread. No branch of this method
            // sets the bitmap on imageView, so the listener must do it.
            Bitmap bitmap = getBitmapFromMemoryCache(path);
            if (bitmap != null) {
                listener.onLoadingComplete(path, imageView, bitmap);
                return;
            }
            final File file = new File(path);
            if (!file.exists()) {
                // A missing file is reported as DECODING_ERROR, on the caller's thread, after
                // onLoadingStarted.
                listener.onLoadingFailed(path, imageView, new FailReason(FailReason.FailType.DECODING_ERROR, null));
                return;
            } else {
                // Decoding goes to the background executor. The callbacks below are posted back
                // through mianLoad, so the listener runs on the main thread and can touch the
                // view.
                imageConfig.asynkLoad(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap mainbitmap = BitmapFactory.decodeFile(path,
                                getBitmapOptions(file));
                        // Any null result from decodeFile is reported as OUT_OF_MEMORY, whatever
                        // the actual reason.
                        if (mainbitmap == null) {
                            imageConfig.mianLoad(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onLoadingFailed(path, imageView, new FailReason(FailReason.FailType.OUT_OF_MEMORY, null));
                                }
                            });
                        } else {
                            // The bitmap is cached on the worker thread before completion is
                            // posted, so a later call for the same path hits the cache.
                            addBitmapToMemoryCache(path, mainbitmap);
                            imageConfig.mianLoad(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onLoadingComplete(path, imageView, mainbitmap);
                                }
                            });
                        }
                    }
                });
            }

        }
    }
}
