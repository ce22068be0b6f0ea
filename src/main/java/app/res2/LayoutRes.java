/*
 * Gathers R.layout IDs from the report plugin's resources under short static names, grouped by
 * widget: spinner rows, date and zodiac pickers, camera, signature and people-extraction views.
 * Each field holds only a layout ID for inflate or setContentView; it holds no view and does no
 * work.
 */
package app.res2;

import com.jalroria.android.reportplugin.R;

/**
 * 布局资源文件
 */
public final class LayoutRes {
    //下拉框
    public static final int common_spinner_item = R.layout.common_spinner_item;
    public static final int common_spinner_item_dropdown = R.layout.common_spinner_item_dropdown;
    public static final int common_spinner_item_dropdown_no_key = R.layout.common_spinner_item_dropdown_no_key;
    public static final int common_spinner_item_no_key = R.layout.common_spinner_item_no_key;
    /**
     * A separate file from common_spinner_item_no_key, so whichever one is inflated must contain
     * every view ID the adapter fills.
     */
    public static final int common_spinner_item_no_key_center_horizontal = R.layout.common_spinner_item_no_key_center_horizontal;
    public static final int spinner_item_nokey_value_icon = R.layout.spinner_item_nokey_value_icon;
    /**
     * The for_actionbar variant is its own layout; changing the plain icon row does not change it.
     */
    public static final int spinner_item_nokey_value_icon_for_actionbar = R.layout.spinner_item_nokey_value_icon_for_actionbar;

    //日期、生肖
    public static final int custom_pickerview_time = R.layout.custom_pickerview_time;
    /**
     * With custom_pickerview_time, these form a normal, middle and big set that fits the three
     * layout arguments of ViewFontManager.inflateWithFont.
     */
    public static final int custom_pickerview_time_middle = R.layout.custom_pickerview_time_middle;
    public static final int custom_pickerview_time_big = R.layout.custom_pickerview_time_big;
    public static final int report_widget_datetime_customview = R.layout.report_widget_datetime_customview;
    public static final int dialog_select_lunar = R.layout.dialog_select_lunar;
    public static final int custom_sx_dialog = R.layout.custom_sx_dialog;
    public static final int report_widget_animalyear_and_month = R.layout.report_widget_animalyear_and_month;
    /**
     * The nosx variant is a separate layout, so view lookups must match whichever of the two is
     * inflated.
     */
    public static final int report_widget_animalyear_and_month_nosx = R.layout.report_widget_animalyear_and_month_nosx;
    public static final int report_widget_animalyear_item = R.layout.report_widget_animalyear_item;
    public static final int report_widger_textview_item = R.layout.report_widger_textview_item;
    /**
     * A fixed 21sp variant of the row above; both are plain layout IDs and neither follows the
     * font level by itself.
     */
    public static final int report_widger_textview_item_21sp = R.layout.report_widger_textview_item_21sp;

    //拍照
    public static final int report_widget_camera_view = R.layout.report_widget_camera_view;
    public static final int report_camera_type = R.layout.report_camera_type;

    //签名
    public static final int report_widget_sign_view = R.layout.report_widget_sign_view;
    /**
     * Like the picker set, view, middle and big line up with the normal, middle and big layout
     * arguments of inflateWithFont.
     */
    public static final int report_widget_sign_view_middle = R.layout.report_widget_sign_view_middle;
    public static final int report_widget_sign_view_big = R.layout.report_widget_sign_view_big;
    public static final int report_widget_sign_draw = R.layout.report_widget_sign_draw;
    public static final int report_widget_sign_dialog = R.layout.report_widget_sign_dialog;
    public static final int report_widget_sign_preview = R.layout.report_widget_sign_preview;

    //抽取人员
    public static final int report_widget_extract_people = R.layout.report_widget_extract_people;
}
