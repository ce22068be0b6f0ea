package app.resource;

/**
 * 尺寸资源文件
 */
public final class DimenRes {
    //加载框大小
    public final static int common_length_line_height_70dp = R.dimen.common_length_line_height_70dp;
}
