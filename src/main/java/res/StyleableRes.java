/*
 * Re-exports the generated styleable attribute data for the report widgets. Each int[] is the
 * attribute set passed to obtainStyledAttributes, and each int field named after it is an index
 * into the resulting TypedArray.
 */
package res;

import com.jalroria.android.reportplugin.R;

/**
 * 控件自定义属性
 */
public final class StyleableRes {
    //报表控件的公共属性
    public static final int[] ExtWidgetInterface = R.styleable.ExtWidgetInterface;
    /**
     * Index of tableNam within ExtWidgetInterface; it is valid only for a TypedArray obtained with
     * that array.
     */
    public static final int ExtWidgetInterface_tableNam = R.styleable.ExtWidgetInterface_tableNam;
    public static final int ExtWidgetInterface_column = R.styleable.ExtWidgetInterface_column;
    public static final int ExtWidgetInterface_recordId = R.styleable.ExtWidgetInterface_recordId;
    public static final int ExtWidgetInterface_isEmpty = R.styleable.ExtWidgetInterface_isEmpty;
    public static final int ExtWidgetInterface_blockId = R.styleable.ExtWidgetInterface_blockId;
    public static final int ExtWidgetInterface_customViewJson = R.styleable.ExtWidgetInterface_customViewJson;

    //方框输入框
    public static final int[] EdittextWithBoxView = R.styleable.EdittextWithBoxView;
    /**
     * The indexes below belong to EdittextWithBoxView, so read them from a TypedArray obtained
     * with that array, for example a.getColor(EdittextWithBoxView_boxLineColor, fallback).
     */
    public static final int EdittextWithBoxView_boxLineColor = R.styleable.EdittextWithBoxView_boxLineColor;
    public static final int EdittextWithBoxView_boxLineSpace = R.styleable.EdittextWithBoxView_boxLineSpace;
    public static final int EdittextWithBoxView_boxLineWidth = R.styleable.EdittextWithBoxView_boxLineWidth;
    public static final int EdittextWithBoxView_cursocrLineColor = R.styleable.EdittextWithBoxView_cursocrLineColor;
    public static final int EdittextWithBoxView_selectedboxLineColor = R.styleable.EdittextWithBoxView_selectedboxLineColor;
    public static final int EdittextWithBoxView_mCount = R.styleable.EdittextWithBoxView_mCount;
    public static final int EdittextWithBoxView_oneWordWidth = R.styleable.EdittextWithBoxView_oneWordWidth;
    public static final int EdittextWithBoxView_textColor = R.styleable.EdittextWithBoxView_textColor;
    /**
     * layout_width and layout_height are attributes declared in this styleable, and the indexes
     * refer to those entries.
     */
    public static final int EdittextWithBoxView_layout_width = R.styleable.EdittextWithBoxView_layout_width;
    public static final int EdittextWithBoxView_layout_height = R.styleable.EdittextWithBoxView_layout_height;
}
