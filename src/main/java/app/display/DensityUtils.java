package app.display;

import android.content.Context;
import android.graphics.Paint;

import com.jalroria.android.commonlibrary.log.LogHelper;

public class DensityUtils {
    private static final String TAG = DensityUtils.class.getSimpleName();
    public static boolean debugEnabled = false;
    public static int counter = 0;

    /**
     * Get Android Screen density.
     *
     * @param context Context
     * @return The density.
     */
    public static float getDensity(Context context) {
        // Ratio to the 160 dpi baseline, e.g. 2.0 on a 320 dpi screen.
        final float se = context.getResources().getDisplayMetrics().density;
        if (debugEnabled) {
            LogHelper.logError(DensityUtils.class.getName(), "density=" + se);
        }
        return se;
    }

    /**
     * Convert Dp to Pixel
     *
     * @param context Context
     * @param dp      dp
     * @return pixel
     */
    public static int dpToPx(Context context, float dp) {
        float scale = getDensity(context);
        float rawPx = dp * scale + 0.5f;
        int px = 0;
        String[] parts = String.valueOf(rawPx).split(".");
        if (parts.length > 1) {
            if (Integer.parseInt(String.valueOf(rawPx).split(".")[1]) > 0) {
                px = (int) rawPx + 1;
            }
        } else {
            px = (int) (dp * scale + 0.5f);
        }
        return px;
    }

    /**
     * 测量文字宽度，单位为Px
     *
     * @param strSize 字号大小
     * @param strText 文字内容
     * @return 文字宽度
     */
    public static int measureTextWidth(float strSize, String strText) {
        // The size is in pixels, as Paint.setTextSize takes it; the fractional width is truncated,
        // so 57.8 px returns 57.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(strSize);

        return (int) paint.measureText(strText);
    }

}
