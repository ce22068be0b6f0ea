package app.resources;

import com.jalroria.android.reportplugin.R;

/**
 * 控件自定义属性
 */
public final class StyleableRes {
    //报表控件的公共属性
    public static final int[] ExtWidgetInterface = R.styleable.ExtWidgetInterface;
    public static final int ExtWidgetInterface_tableNam = R.styleable.ExtWidgetInterface_tableNam;
    public static final int ExtWidgetInterface_column = R.styleable.ExtWidgetInterface_column;
    public static final int ExtWidgetInterface_recordId = R.styleable.ExtWidgetInterface_recordId;
    public static final int ExtWidgetInterface_isEmpty = R.styleable.ExtWidgetInterface_isEmpty;
    public static final int ExtWidgetInterface_blockId = R.styleable.ExtWidgetInterface_blockId;
    public static final int ExtWidgetInterface_customViewJson = R.styleable.ExtWidgetInterface_customViewJson;
}
