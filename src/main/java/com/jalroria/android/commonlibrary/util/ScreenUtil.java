/*
 * Returns the current display width in pixels, which follows the screen orientation.
 */
package com.jalroria.android.commonlibrary.util;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    /**
     * 获取屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
