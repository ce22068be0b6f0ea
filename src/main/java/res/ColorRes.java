/*
 * Re-exports color resource ids as constants; each field holds the same int id as its R.color
 * entry.
 */
package res;

import com.jalroria.android.reportplugin.R;

/**
 * 颜色资源文件
 */
public final class ColorRes {
    public static final int red_color = R.color.red_color;
    public static final int white_color = R.color.white_color;
    public static final int background_color = R.color.background_color;
    public static final int background_color_light = R.color.background_color_light;
    public static final int report_transparent_color = R.color.report_transparent_color;
}
