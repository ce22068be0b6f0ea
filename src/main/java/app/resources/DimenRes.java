/*
 * Holds R.dimen IDs for the dialog width, icon sizes at larger font levels and signature image
 * size. Resolve them through Resources, for example getDimensionPixelOffset, before using them as
 * pixels.
 */
package app.resources;

import com.jalroria.android.reportplugin.R;

/**
 * 尺寸资源文件
 */
public final class DimenRes {
    //对话框宽度
    public static final int custom_dialog_width = R.dimen.custom_dialog_width;

    //图标大小（中号、大号字体）
    public static final int common_space_28dp_middle = R.dimen.common_space_28dp_middle;
    public static final int common_space_28dp_big = R.dimen.common_space_28dp_big;

    //签名图片大小
    public static final int report_sign_width = R.dimen.report_sign_width;
    public static final int report_sign_height = R.dimen.report_sign_height;
}
