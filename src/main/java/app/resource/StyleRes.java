package app.resource;

/**
 * 样式资源文件
 */
public final class StyleRes {
    //对话框
    public final static int dialog_style = R.style.dialog_style;
}
