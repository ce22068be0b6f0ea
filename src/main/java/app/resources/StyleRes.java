package app.resources;

import com.jalroria.android.reportplugin.R;

/**
 * 样式资源文件
 */
public final class StyleRes {
    //对话框
    public static final int dialog_style = R.style.dialog_style;
}
