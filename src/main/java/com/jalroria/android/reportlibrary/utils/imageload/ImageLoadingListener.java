package com.jalroria.android.reportlibrary.utils.imageload;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Description: 定义图片加载的监听接口
 */
public interface ImageLoadingListener {

    /**
     * Description: 开始加载图片
     *
     * @param uri
     * @param view
     */
    void onLoadingStarted(String uri, View view);

    /**
     * Description: 图片加载失败
     *
     * @param uri
     * @param view
     * @param failReason
     */
    void onLoadingFailed(String uri, View view, FailReason failReason);

    /**
     * Description: 图片加载完成
     *
     * @param uri
     * @param view
     * @param loadedImage
     */
    void onLoadingComplete(String uri, View view, Bitmap loadedImage);

}
