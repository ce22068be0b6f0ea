/*
 * Screen-relative sizing helpers that read the default display's metrics through the window
 * manager. Sizes are given against a 720-pixel reference and scaled by the shorter screen side, so
 * results do not depend on orientation. getPercentOfScreen likewise always treats the shorter side
 * as the width.
 */
package app.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * Levels "0" to "4" map to 24, 32, 48, 60 and 72 reference units; any other level, including
     * null, returns 24 unscaled. Example: on a 1080x1920 screen, level "1" gives 32 * 1080 / 720 =
     * 48.
     */
    public static float getTextSizeByLevel(Context context, String levelNo) {
        float textSize = 24;
        if ("0".equals(levelNo)) {
            textSize = getScaleFactor720(context, 24);
        } else if ("1".equals(levelNo)) {
            textSize = getScaleFactor720(context, 32);
        } else if ("2".equals(levelNo)) {
            textSize = getScaleFactor720(context, 48);
        } else if ("3".equals(levelNo)) {
            textSize = getScaleFactor720(context, 60);
        } else if ("4".equals(levelNo)) {
            textSize = getScaleFactor720(context, 72);
        }
        return textSize;
    }

    public static float getScaleFactor720(Context context, float size) {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        float density = metrics.density;
        int densityDpi = metrics.densityDpi;
        float scaleDensity = metrics.scaledDensity;
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;
        // Only the shorter side enters the result. For example, size 24 on a 1920x1080 landscape
        // screen gives 24 * 1080 / 720 = 36.
        int smallerScreenValue = (screenWidth >= screenHeight ? screenHeight : screenWidth);
        size = (size * smallerScreenValue) / 720f;
        return size;
    }

    /********************************************************
     * <br>方法描述：获取屏幕百分比
     * <br>输入说明：
     * <br>参数 percent 屏幕百分比
     * <br>参数 isWidth 是否是宽度 true表示是，false表示不是
     * <br>返回说明：
     *******************************************************/
    public static float getPercentOfScreen(Context context,float percent, boolean isWidth) {
        float screen ;
        float height ;
        float width ;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Swaps the sides in landscape so width is always the shorter one. For example, 50 percent
        // of the width on a 1920x1080 screen gives 1080 * 50 / 100 = 540.
        if (screenHeight < screenWidth) {
            width = metrics.heightPixels;
            height = metrics.widthPixels;
        } else {
            height = metrics.heightPixels;
            width = metrics.widthPixels;
        }
        if (isWidth) {
            screen = width;
            return screen * percent / 100;
        } else {
            screen = height;
            return screen * percent / 100;
        }
    }
}
