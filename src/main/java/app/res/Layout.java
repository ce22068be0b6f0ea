/*
 * Mirrors layout resource identifiers from R.layout as int constants with the same names, so code
 * that inflates a layout can name it as Layout.<name>. The value chooses which layout file is
 * inflated; views inside it are then found with the ids held in Id. The class contains only static
 * final fields, with no methods or state.
 */
package app.res;

/**
 * 布局资源文件
 */
public final class Layout {
    //actionbar
    public static final int action_bar_layout = R.layout.action_bar_layout;
    /**
     * action_bar_layout and custom_actionbar_layout are separate files, so an action bar id from
     * Id resolves only in whichever of the two declares it.
     */
    public static final int custom_actionbar_layout = R.layout.custom_actionbar_layout;

    //默认自定义弹出窗口
    public static final int custom_dialog = R.layout.custom_dialog;
    /**
     * Switching between custom_dialog and custom_dialog_new_skin changes which file is inflated,
     * and each id looked up afterward must exist in the chosen one.
     */
    public static final int custom_dialog_new_skin = R.layout.custom_dialog_new_skin;
    public static final int custom_guide_dialog = R.layout.custom_guide_dialog;

    /**
     * The seven widget_input_dialog variants are independent layouts; choosing one determines
     * which input_ ids from Id can be found afterward.
     */
    public static final int widget_input_dialog = R.layout.widget_input_dialog;
    public static final int widget_input_dialog_checkbox = R.layout.widget_input_dialog_checkbox;
    public static final int widget_input_dialog_spinner = R.layout.widget_input_dialog_spinner;
    public static final int widget_input_dialog_spinner_checkbox = R.layout.widget_input_dialog_spinner_checkbox;
    public static final int widget_input_dialog_edittext = R.layout.widget_input_dialog_edittext;
    public static final int widget_input_dialog_textview = R.layout.widget_input_dialog_textview;
    public static final int widget_input_dialog_autocompletetext = R.layout.widget_input_dialog_autocompletetext;

    public static final int log_listview_item = R.layout.log_listview_item;

    public static final int common_toast_tv = R.layout.common_toast_tv;

    /**
     * The spinner item layouts come in plain and dropdown forms, each with a no_key counterpart;
     * all four are distinct identifiers.
     */
    public static final int common_spinner_item = R.layout.common_spinner_item;
    public static final int common_spinner_item_no_key = R.layout.common_spinner_item_no_key;
    public static final int common_spinner_item_dropdown = R.layout.common_spinner_item_dropdown;
    public static final int common_spinner_item_dropdown_no_key = R.layout.common_spinner_item_dropdown_no_key;

    /**
     * The action bar spinner item layouts are separate from the four above, so a change to one set
     * does not affect the other.
     */
    public static final int common_spinner_item_for_actionbar = R.layout.common_spinner_item_for_actionbar;
    public static final int common_spinner_item_no_key_for_actionbar = R.layout.common_spinner_item_no_key_for_actionbar;

    public static final int dcdx_add_spinner_item = R.layout.dcdx_add_spinner_item;
    public static final int dctype_radio = R.layout.dctype_radio;

    public static final int activity_filelist_dialog = R.layout.activity_filelist_dialog;
    public static final int activity_openfile_listitem = R.layout.activity_openfile_listitem;

    //新界面
    public static final int activity_filelist_dialog_newskin = R.layout.activity_filelist_dialog_newskin;

    //========================引导页相关========================
    public static final int common_guide_viewpage_item = R.layout.common_guide_viewpage_item;

    public static final int custom_loading_dialog = R.layout.custom_loading_dialog;

    /**
     * The item and dropdown key-value layouts are two keys, so the collapsed view and the dropdown
     * rows can use different files.
     */
    public static final int report_widget_edittext_autocomplete_item_key_value = R.layout.report_widget_edittext_autocomplete_item_key_value;
    public static final int report_widget_edittext_autocomplete_item_dropdown_key_value = R.layout.report_widget_edittext_autocomplete_item_dropdown_key_value;


    //log
    public static final int activity_log = R.layout.activity_log;

    /**
     * Like every field here, this holds only the identifier of a layout file; the time picker
     * views are then found inside it through Id.time_pick and the button ids.
     */
    public static final int pick_time_dialog_view = R.layout.pick_time_dialog_view;
}
