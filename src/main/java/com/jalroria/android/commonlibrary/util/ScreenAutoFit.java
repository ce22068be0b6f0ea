/*
 * Rewrites the app Resources' DisplayMetrics in place so that the screen's shorter side measures
 * designWidth dp, and later dp conversions through these metrics use the new density. Call autoFit
 * after construction.
 */
package com.jalroria.android.commonlibrary.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按给定的设计宽度（dp）重新计算应用的屏幕密度。
 */
public class ScreenAutoFit {

    private Context context;

    /**
     * 设计宽度（dp）
     */
    private float designWidth;

    public ScreenAutoFit(Context context, float designWidth) {
        this.context = context;
        this.designWidth = designWidth;
    }

    /**
     * 以屏幕较短的一边作为宽度，使其正好等于 designWidth 个 dp，字体缩放保持不变。
     * 例如 1200 像素宽、设计宽度 600 时，density 为 2。
     */
    public void autoFit() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (width <= 0 || designWidth <= 0) {
            return;
        }
        // The font-scale ratio is read before density changes and reapplied below, so the user's
        // text scaling survives.
        float fontScale = metrics.scaledDensity / metrics.density;
        float density = width / designWidth;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        // DENSITY_DEFAULT is 160, so a density of 2 gives a densityDpi of 320.
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
