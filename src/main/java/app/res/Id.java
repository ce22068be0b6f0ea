/*
 * Exposes view identifiers from R.id as int constants with matching names, grouped by prefix: time
 * picker buttons, action bars, custom dialogs, spinner items, a guide pager, input dialogs, a
 * loading dialog and log entries. An id identifies a view only inside a layout that declares it,
 * and an Android lookup by an id the layout lacks returns null. Every field is static and final,
 * and the class has no behavior or state.
 */
package app.res;

/**
 * Final with an implicit constructor, like the other classes in this package; its instances hold
 * nothing.
 */
public final class Id {
    /**
     * These entries are separate from btnCancel and btnConfirm further down. A lookup with one of
     * a pair finds nothing in a layout that declares only the other.
     */
    public static final int time_pick = R.id.time_pick;
    public static final int cancel_btn = R.id.cancel_btn;
    public static final int confirm_btn = R.id.confirm_btn;

    public static final int actionBarLayout = R.id.actionBarLayout;
    public static final int titleTv = R.id.titleTv;
    public static final int closeBtn = R.id.closeBtn;
    public static final int backBtn = R.id.backBtn;
    /**
     * The field name matches its R.id key exactly as spelled; renaming only one side breaks
     * compilation.
     */
    public static final int serachBtn = R.id.serachBtn;
    public static final int reportMlBtn = R.id.reportMlBtn;
    public static final int saveBtn = R.id.saveBtn;
    public static final int verifyBtn = R.id.verifyBtn;
    public static final int flagBtn = R.id.flagBtn;

    public static final int repeat_click = R.id.repeat_click;

    public static final int activity_custom_dialog = R.id.activity_custom_dialog;
    public static final int custom_dialog_title_layout = R.id.custom_dialog_title_layout;
    public static final int logListView = R.id.logListView;
    public static final int custom_dialog_title = R.id.custom_dialog_title;
    public static final int custom_dialog_content_layout = R.id.custom_dialog_content_layout;
    public static final int custom_dialog_content_msg = R.id.custom_dialog_content_msg;
    public static final int custom_dialog_content_customview = R.id.custom_dialog_content_customview;
    /**
     * Each custom_dialog_button_N has a matching _layout id below. The button and the view holding
     * it are separate ids, so each is looked up on its own.
     */
    public static final int custom_dialog_button_3 = R.id.custom_dialog_button_3;
    public static final int custom_dialog_button_2 = R.id.custom_dialog_button_2;
    public static final int custom_dialog_button_1 = R.id.custom_dialog_button_1;

    public static final int custom_dialog_button_3_layout = R.id.custom_dialog_button_3_layout;
    public static final int custom_dialog_button_2_layout = R.id.custom_dialog_button_2_layout;
    public static final int custom_dialog_button_1_layout = R.id.custom_dialog_button_1_layout;

    /**
     * Only a view declared with this id in the inflated toast layout is matched;
     * Layout.common_toast_tv is a separate layout identifier and cannot be used as a view id.
     */
    public static final int common_toast_textview = R.id.common_toast_textview;
    public static final int actionbar_directory = R.id.actionbar_directory;

    public static final int actionbar_search_layout = R.id.actionbar_search_layout;
    public static final int actionbar_search_layout_input = R.id.actionbar_search_layout_input;
    public static final int actionbar_search_layout_button = R.id.actionbar_search_layout_button;

    public static final int actionbar_custom_layout = R.id.actionbar_custom_layout;

    /**
     * The actionbar_button_ ids each identify one view; any combination may be present in a given
     * layout, and a lookup for an absent one returns null.
     */
    public static final int actionbar_button_screen = R.id.actionbar_button_screen;
    public static final int actionbar_button_search = R.id.actionbar_button_search;
    public static final int actionbar_button_more = R.id.actionbar_button_more;
    public static final int actionbar_button_text = R.id.actionbar_button_text;

    public static final int custom_actionbar_mainlayout = R.id.custom_actionbar_mainlayout;
    public static final int actionbar_button_layout = R.id.actionbar_button_layout;
    public static final int actionbar_return = R.id.actionbar_return;
    public static final int actionbar_title = R.id.actionbar_title;

    public static final int actionbar_button_zc = R.id.actionbar_button_zc;
    public static final int actionbar_spinner = R.id.actionbar_spinner;
    public static final int actionbar_button_shbbc = R.id.actionbar_button_shbbc;
    public static final int actionbar_button_plsh = R.id.actionbar_button_plsh;

    /**
     * The four spinner_item_ ids identify parts of one item view; a layout that declares only some
     * of them returns null for the rest.
     */
    public static final int spinner_item_key = R.id.spinner_item_key;
    public static final int spinner_item_connect = R.id.spinner_item_connect;
    public static final int spinner_item_value = R.id.spinner_item_value;
    public static final int spinner_item_arrow = R.id.spinner_item_arrow;

    public static final int checkbox = R.id.checkbox;
    public static final int guide_image = R.id.guide_image;
    public static final int guide_item_tv = R.id.guide_item_tv;

    public static final int dctype_describe = R.id.dctype_describe;
    public static final int dctype_radio = R.id.dctype_radio;
    public static final int filelist_layout = R.id.filelist_layout;
    public static final int docopen_dialog_filelist = R.id.docopen_dialog_filelist;
    public static final int docopen_dialog_ok = R.id.docopen_dialog_ok;
    public static final int filename_tv = R.id.filename_tv;
    public static final int docopen_dialog_cancel = R.id.docopen_dialog_cancel;

    /**
     * title and title_txt are distinct ids, so a layout declaring one is not matched by a lookup
     * for the other.
     */
    public static final int title = R.id.title;
    public static final int title_txt = R.id.title_txt;
    public static final int saveTvBtn = R.id.saveTvBtn;

    //========================引导页相关========================
    public static final int activity_custom_guide_dialog = R.id.activity_custom_guide_dialog;
    public static final int host_guide_layout = R.id.host_guide_layout;
    public static final int guide_view_pager = R.id.guide_view_pager;
    public static final int point_linear_layout = R.id.point_linear_layout;
    public static final int guide_finish_button = R.id.guide_finish_button;
    public static final int skin_tag = R.id.skin_tag;

    public static final int btnCancel = R.id.btnCancel;
    public static final int btnConfirm = R.id.btnConfirm;
    public static final int pleaseButton = R.id.pleaseButton;

    /**
     * The input_ ids cover several alternative input widgets; a lookup only finds the ones
     * declared in the input layout that was actually inflated.
     */
    public static final int input_title = R.id.input_title;
    public static final int input_zwms = R.id.input_zwms;
    public static final int input_autocompletetext = R.id.input_autocompletetext;
    public static final int input_edittext = R.id.input_edittext;
    public static final int dctype_layout = R.id.dctype_layout;
    public static final int dctype_describe_layout = R.id.dctype_describe_layout;

    public static final int input_spinner = R.id.input_spinner;
    public static final int input_textview = R.id.input_textview;
    public static final int question_layout = R.id.question_layout;
    public static final int question_scrolllayout = R.id.question_scrolllayout;
    public static final int remember = R.id.remember;

    /**
     * The layout id and the text id of the loading dialog are separate; the text view is found by
     * loading_tv, not by the layout's own id.
     */
    public static final int customloadingdialog_layout = R.id.customloadingdialog_layout;
    public static final int loading_tv = R.id.loading_tv;
    /**
     * logTag and logMessage sit beside logListView but are independent ids, each matched only
     * where a layout declares it.
     */
    public static final int logTag = R.id.logTag;
    public static final int logMessage = R.id.logMessage;
}
