/*
 * Exposes the report plugin's R.style IDs for dialogs and their text under short names. Each value
 * is a style resource ID for a Dialog theme or a view style, not a color or size.
 */
package app.res2;

import com.jalroria.android.reportplugin.R;

/**
 * 样式资源文件
 */
public final class StyleRes {
    //对话框
    public static final int dialog_style = R.style.dialog_style;
    public static final int transparentFrameWindowStyle = R.style.transparentFrameWindowStyle;

    //对话框文字
    public static final int dialog_title_style = R.style.dialog_title_style;
    public static final int dialog_content_text_style = R.style.dialog_content_text_style;
    public static final int dialog_button_style = R.style.dialog_button_style;
    public static final int report_content_textsize = R.style.report_content_textsize;
}
