/*
 * Maps names to distinct int constants, with no methods or state. The fields are listed in name
 * order while their numbers follow a different order, so neither can be inferred from the other.
 * Every value lies between 2131623936 and 2131624393, above every value in DrawableIds, so a
 * number from one class never equals one from the other. As compile-time constants the values are
 * copied into each class that reads them, and a switch over several of them cannot have clashing
 * labels.
 */
package app.resources;

/**
 * Final, and all its members are static, so an instance serves no purpose; fields are read as
 * ViewIds.name.
 */
public final class ViewIds {
    /**
     * action0 is listed first, but its value 2131624183 is far from the smallest. Listing is by
     * character order, so '0' and uppercase letters sort before '_': actionBarLayout comes ahead
     * of action_bar even though its value, 2131624066, is larger.
     */
    public static final int action0 = 2131624183;
    public static final int actionBarLayout = 2131624066;
    public static final int action_bar = 2131624051;
    /**
     * Holds the smallest value in the class, 2131623936, and the field below it holds 2131623937.
     * Neighbours one apart like this are the exception in this class, not a pattern to rely on.
     */
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624050;
    public static final int action_bar_root = 2131624046;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131624020;
    public static final int action_bar_title = 2131624019;
    public static final int action_context_bar = 2131624052;
    public static final int action_divider = 2131624187;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624048;
    public static final int action_mode_bar_stub = 2131624047;
    public static final int action_mode_close_button = 2131624021;
    /**
     * The actionbar_ fields do not count upward in name order. actionbar_button_layout is
     * 2131624085, while actionbar_button_more on the next line is 2131624110.
     */
    public static final int actionbar_button_layout = 2131624085;
    public static final int actionbar_button_more = 2131624110;
    public static final int actionbar_button_plsh = 2131624093;
    public static final int actionbar_button_screen = 2131624108;
    public static final int actionbar_button_search = 2131624109;
    public static final int actionbar_button_shbbc = 2131624091;
    public static final int actionbar_button_text = 2131624111;
    public static final int actionbar_button_zc = 2131624089;
    public static final int actionbar_custom_layout = 2131624107;
    public static final int actionbar_directory = 2131624103;
    public static final int actionbar_return = 2131624086;
    public static final int actionbar_search_layout = 2131624104;
    public static final int actionbar_search_layout_button = 2131624106;
    public static final int actionbar_search_layout_input = 2131624105;
    public static final int actionbar_spinner = 2131624088;
    public static final int actionbar_title = 2131624087;
    public static final int activity_chooser_view_content = 2131624022;
    public static final int activity_custom_dialog = 2131624112;
    public static final int activity_custom_guide_dialog = 2131624123;
    public static final int alertTitle = 2131624034;
    public static final int always = 2131624011;
    public static final int backBtn = 2131624067;
    public static final int beginning = 2131624009;
    public static final int bh_zwms = 2131624386;
    /**
     * btnCancel (2131624176) and cancel_btn (2131624198) are separate constants, as are btnConfirm
     * (2131624364) and confirm_btn (2131624197). Using one where the other is meant still
     * compiles, but it refers to a different number.
     */
    public static final int btnCancel = 2131624176;
    public static final int btnConfirm = 2131624364;
    public static final int buttonPanel = 2131624029;
    public static final int button_delete = 2131624159;
    public static final int button_sign = 2131624158;
    public static final int cancel_action = 2131624184;
    public static final int cancel_btn = 2131624198;
    public static final int checkbox = 2131624043;
    public static final int chronometer = 2131624190;
    public static final int closeBtn = 2131624068;
    public static final int close_preview_btn = 2131624156;
    public static final int collapseActionView = 2131624012;
    public static final int common_toast_textview = 2131624102;
    public static final int confirm_btn = 2131624197;
    public static final int contentPanel = 2131624035;
    public static final int custom = 2131624041;
    public static final int customPanel = 2131624040;
    public static final int custom_actionbar_layout = 2131624377;
    public static final int custom_actionbar_mainlayout = 2131624084;
    /**
     * The digit in these names runs opposite to the value: custom_dialog_button_1 is 2131624119
     * and custom_dialog_button_3 is 2131624117. Computing button n as a base plus n would
     * therefore reach the wrong field.
     */
    public static final int custom_dialog_button_1 = 2131624119;
    public static final int custom_dialog_button_1_layout = 2131624122;
    public static final int custom_dialog_button_2 = 2131624118;
    public static final int custom_dialog_button_2_layout = 2131624121;
    public static final int custom_dialog_button_3 = 2131624117;
    public static final int custom_dialog_button_3_layout = 2131624120;
    public static final int custom_dialog_content_customview = 2131624116;
    public static final int custom_dialog_content_layout = 2131624114;
    public static final int custom_dialog_content_msg = 2131624115;
    public static final int custom_dialog_title = 2131624113;
    public static final int custom_dialog_title_layout = 2131624082;
    public static final int customloadingdialog_layout = 2131624128;
    public static final int dctype_describe = 2131624367;
    public static final int dctype_describe_layout = 2131624366;
    public static final int dctype_layout = 2131624365;
    public static final int dctype_radio = 2131624135;
    public static final int decor_content_parent = 2131624049;
    public static final int default_activity_button = 2131624025;
    /**
     * disableHome, homeAsUp, showCustom, showHome, showTitle and useLogo hold the consecutive
     * values 2131623977 to 2131623982. They are distinct plain ints, none of them a power of two,
     * so combining two with | gives a number that need not equal any field.
     */
    public static final int disableHome = 2131623977;
    public static final int docopen_dialog_cancel = 2131624081;
    public static final int docopen_dialog_filelist = 2131624078;
    public static final int docopen_dialog_ok = 2131624080;
    public static final int dv = 2131624152;
    public static final int edit_query = 2131624053;
    public static final int end = 2131623993;
    public static final int end_padder = 2131624195;
    public static final int expand_activities_button = 2131624023;
    public static final int expanded_menu = 2131624042;
    public static final int filelist_layout = 2131624077;
    public static final int filename_tv = 2131624079;
    public static final int flagBtn = 2131624074;
    public static final int guide_finish_button = 2131624126;
    public static final int guide_image = 2131624096;
    public static final int guide_item_tv = 2131624097;
    public static final int guide_view_pager = 2131624125;
    public static final int home = 2131623941;
    public static final int homeAsUp = 2131623978;
    public static final int host_guide_layout = 2131624124;
    public static final int icon = 2131624027;
    public static final int ifRoom = 2131624013;
    public static final int image = 2131624024;
    public static final int info = 2131624194;
    public static final int input_autocompletetext = 2131624372;
    public static final int input_delete = 2131624389;
    public static final int input_edittext = 2131624373;
    public static final int input_new = 2131624388;
    public static final int input_new_btn = 2131624390;
    public static final int input_spinner = 2131624375;
    public static final int input_textview = 2131624376;
    public static final int input_title = 2131624363;
    public static final int input_zwms = 2131624371;
    public static final int item_xn_item_icon = 2131624385;
    public static final int line1 = 2131624188;
    public static final int line3 = 2131624192;
    public static final int listMode = 2131623974;
    public static final int list_item = 2131624026;
    public static final int loading_tv = 2131624129;
    public static final int logListView = 2131624083;
    public static final int logMessage = 2131624182;
    public static final int logTag = 2131624181;
    public static final int media_actions = 2131624186;
    public static final int middle = 2131624010;
    /**
     * multiply, screen, src_atop, src_in and src_over hold the unbroken run 2131623999 to
     * 2131624003, although screen appears far from the others in the listing.
     */
    public static final int multiply = 2131623999;
    public static final int never = 2131624014;
    public static final int none = 2131623963;
    public static final int normal = 2131623975;
    public static final int parentPanel = 2131624031;
    public static final int pleaseButton = 2131624370;
    public static final int point_linear_layout = 2131624127;
    public static final int progress_circular = 2131623944;
    public static final int progress_horizontal = 2131623945;
    public static final int question_layout = 2131624369;
    public static final int question_scrolllayout = 2131624368;
    public static final int radio = 2131624045;
    public static final int remember = 2131624374;
    public static final int repeat_click = 2131623946;
    public static final int reportMlBtn = 2131624071;
    public static final int saveBtn = 2131624072;
    public static final int saveTvBtn = 2131624075;
    public static final int screen = 2131624000;
    public static final int scrollIndicatorDown = 2131624039;
    public static final int scrollIndicatorUp = 2131624036;
    public static final int scrollView = 2131624037;
    public static final int search_badge = 2131624055;
    public static final int search_bar = 2131624054;
    public static final int search_button = 2131624056;
    public static final int search_close_btn = 2131624061;
    public static final int search_edit_frame = 2131624057;
    public static final int search_go_btn = 2131624063;
    public static final int search_mag_icon = 2131624058;
    public static final int search_plate = 2131624059;
    public static final int search_src_text = 2131624060;
    public static final int search_voice_btn = 2131624064;
    public static final int select_dialog_listview = 2131624065;
    public static final int serachBtn = 2131624070;
    public static final int shortcut = 2131624044;
    public static final int showCustom = 2131623979;
    public static final int showHome = 2131623980;
    public static final int showTitle = 2131623981;
    /**
     * sign stands alone in its range: the nearest values held by other fields are 2131624198
     * (cancel_btn) below and 2131624363 (input_title) above, and every number between them other
     * than 2131624316 is unnamed.
     */
    public static final int sign = 2131624316;
    public static final int sign_describe = 2131624384;
    public static final int sign_title = 2131624151;
    public static final int skin_tag = 2131623948;
    public static final int spacer = 2131624030;
    public static final int spinner_item_arrow = 2131624101;
    public static final int spinner_item_connect = 2131624099;
    public static final int spinner_item_key = 2131624098;
    public static final int spinner_item_value = 2131624100;
    public static final int split_action_bar = 2131623950;
    public static final int src_atop = 2131624001;
    public static final int src_in = 2131624002;
    public static final int src_over = 2131624003;
    public static final int status_bar_latest_event_content = 2131624185;
    public static final int submit_area = 2131624062;
    public static final int tabMode = 2131623976;
    public static final int table_dialog_icon = 2131624379;
    public static final int table_dialog_title = 2131624380;
    public static final int table_dialog_title_layout = 2131624378;
    public static final int table_enter_legend = 2131624382;
    public static final int table_enter_legend_middle = 2131624383;
    public static final int table_enter_pt_input_icon = 2131624387;
    public static final int table_enter_xm_input_icon = 2131624392;
    public static final int table_layout = 2131624381;
    public static final int text = 2131624193;
    public static final int text2 = 2131624191;
    public static final int textSpacerNoButtons = 2131624038;
    public static final int time = 2131624189;
    public static final int time_pick = 2131624196;
    public static final int title = 2131624028;
    public static final int titleTv = 2131624069;
    public static final int title_template = 2131624033;
    public static final int title_txt = 2131624076;
    public static final int topPanel = 2131624032;
    public static final int up = 2131623957;
    public static final int useLogo = 2131623982;
    public static final int verifyBtn = 2131624073;
    public static final int viewport = 2131624157;
    public static final int widget_table_dialog_xm_item_line = 2131624393;
    public static final int withText = 2131624015;
    public static final int wrap_content = 2131624018;
    public static final int write_name_cancelbutton = 2131624154;
    public static final int write_name_preview_img = 2131624155;
    public static final int write_name_savebutton = 2131624153;
    /**
     * This field comes last in the listing at 2131624391, but the largest value in the class is
     * widget_table_dialog_xm_item_line at 2131624393, listed just above it.
     */
    public static final int xm_item_layout = 2131624391;
}
