/*
 * Collects R.layout IDs for the table-selection dialog with its plain and xm rows, and for the
 * signature pad, under short names. Each value is only an ID for inflation.
 */
package app.resources;

import com.jalroria.android.reportplugin.R;

/**
 * 布局资源文件
 */
public final class LayoutRes {
    //报表选择对话框
    public static final int widget_table_dialog = R.layout.widget_table_dialog;
    /**
     * Each table-dialog layout has a _newskin twin. Whichever one is inflated must declare every
     * view ID the code looks up, or findViewById returns null.
     */
    public static final int widget_table_dialog_newskin = R.layout.widget_table_dialog_newskin;
    public static final int widget_table_dialog_item_pt = R.layout.widget_table_dialog_item_pt;
    public static final int widget_table_dialog_item_pt_newskin = R.layout.widget_table_dialog_item_pt_newskin;
    public static final int widget_table_dialog_item_xm = R.layout.widget_table_dialog_item_xm;
    public static final int widget_table_dialog_item_xm_newskin = R.layout.widget_table_dialog_item_xm_newskin;
    public static final int widget_table_dialog_item_xm_item = R.layout.widget_table_dialog_item_xm_item;
    public static final int widget_table_dialog_item_xm_item_newskin = R.layout.widget_table_dialog_item_xm_item_newskin;

    //签名板
    public static final int enter_widget_sign_view = R.layout.enter_widget_sign_view;
    public static final int enter_widget_sign_draw = R.layout.enter_widget_sign_draw;
    public static final int enter_widget_sign_preview = R.layout.enter_widget_sign_preview;
}
