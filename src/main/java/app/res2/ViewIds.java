/*
 * Holds a fixed table of named int constants and nothing else: no methods, no instance state, and
 * no logic. Every field is a static final int set from a literal, which makes it a compile-time
 * constant. javac inlines the value into each class that reads it, so a caller sees an edited
 * number only after it is recompiled. The values are pairwise distinct and run from 2131623936 to
 * 2131624394, entirely above the StringIds values. Because of this, a single switch can mix fields
 * from both classes without duplicate case labels. Declarations are in name order up to
 * xm_item_layout; after that they follow no order by name or by value.
 */
package app.res2;

/**
 * Declared final and made only of compile-time constants, so any field can be used directly as a
 * case label. Because no two fields share a value, a switch listing any set of them compiles
 * without a duplicate-label error.
 */
public final class ViewIds {
    /**
     * Name order here follows plain character codes, not dictionary order. Uppercase letters sort
     * before the underscore, and the underscore sorts before lowercase letters. That is why
     * actionBarLayout comes before action_bar, and action_settings comes before
     * actionbar_button_layout.
     */
    public static final int action0 = 2131624183;
    public static final int actionBarLayout = 2131624066;
    public static final int action_bar = 2131624051;
    /**
     * This is the smallest value in the class, 2131623936. It is followed by action_bar_spinner at
     * +1 and by action_menu_divider and action_menu_presenter at +2 and +3.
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
     * This is the largest value in the class, 2131624394. StringIds declares a field with the same
     * name but a different value (2131230748), so code using both must qualify the name with the
     * class.
     */
    public static final int action_settings = 2131624394;
    /**
     * The actionbar_ fields occupy 2131624084 to 2131624111, together with
     * custom_actionbar_mainlayout, but not as a contiguous run in declaration order. For example,
     * actionbar_button_zc is 2131624089, actionbar_spinner is 2131624088 and actionbar_title is
     * 2131624087.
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
    public static final int bottom = 2131623989;
    public static final int btnCancel = 2131624176;
    public static final int btnConfirm = 2131624364;
    public static final int btnSubmit = 2131624178;
    public static final int buttonPanel = 2131624029;
    public static final int cameraType = 2131624223;
    public static final int cancel_action = 2131624184;
    public static final int cancel_btn = 2131624198;
    public static final int center = 2131623990;
    public static final int center_horizontal = 2131623991;
    public static final int center_vertical = 2131623992;
    public static final int checkbox = 2131624043;
    public static final int chronometer = 2131624190;
    public static final int clip_horizontal = 2131624004;
    public static final int clip_vertical = 2131624005;
    public static final int closeBtn = 2131624068;
    public static final int collapseActionView = 2131624012;
    public static final int common_toast_textview = 2131624102;
    public static final int confirm_btn = 2131624197;
    public static final int contentPanel = 2131624035;
    public static final int content_container = 2131624180;
    public static final int custom = 2131624041;
    public static final int customPanel = 2131624040;
    public static final int custom_actionbar_layout = 2131624377;
    public static final int custom_actionbar_mainlayout = 2131624084;
    /**
     * The numbered buttons count downward: button_1 is 2131624119, button_2 is 2131624118 and
     * button_3 is 2131624117. Their _layout fields do the same, at 2131624122, 2131624121 and
     * 2131624120. Neither a button's number nor its own value lets you work out the value of its
     * paired layout.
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
    public static final int decor_content_parent = 2131624049;
    public static final int default_activity_button = 2131624025;
    public static final int design_menu_item_action_area = 2131624142;
    public static final int design_menu_item_action_area_stub = 2131624141;
    public static final int design_menu_item_text = 2131624140;
    public static final int design_navigation_view = 2131624139;
    public static final int disableHome = 2131623977;
    public static final int docopen_dialog_cancel = 2131624081;
    public static final int docopen_dialog_filelist = 2131624078;
    public static final int docopen_dialog_ok = 2131624080;
    public static final int dctype_describe = 2131624367;
    public static final int dctype_describe_layout = 2131624366;
    public static final int dctype_layout = 2131624365;
    public static final int dctype_radio = 2131624135;
    public static final int edit_query = 2131624053;
    public static final int end = 2131623993;
    public static final int end_padder = 2131624195;
    public static final int enterAlways = 2131623983;
    public static final int enterAlwaysCollapsed = 2131623984;
    public static final int exitUntilCollapsed = 2131623985;
    public static final int expand_activities_button = 2131624023;
    public static final int expanded_menu = 2131624042;
    public static final int filelist_layout = 2131624077;
    public static final int filename_tv = 2131624079;
    public static final int fill = 2131624006;
    public static final int fill_horizontal = 2131624007;
    public static final int fill_vertical = 2131623994;
    public static final int fixed = 2131624016;
    public static final int flagBtn = 2131624074;
    public static final int from_camera = 2131624224;
    public static final int from_external = 2131624225;
    /**
     * Java names are case-sensitive, so gridview (2131624161) and gridView (2131624314, declared
     * further down) are separate constants with different values. Check the case when referring to
     * either one.
     */
    public static final int gridview = 2131624161;
    public static final int guide_finish_button = 2131624126;
    public static final int guide_image = 2131624096;
    public static final int guide_item_tv = 2131624097;
    public static final int guide_view_pager = 2131624125;
    /**
     * home, homeAsUp, showCustom, showHome, showTitle and useLogo sit in the low range, near
     * 2131623936, not near 2131624100. For example, home is 2131623941 and homeAsUp is 2131623978.
     */
    public static final int home = 2131623941;
    public static final int homeAsUp = 2131623978;
    public static final int host_guide_layout = 2131624124;
    public static final int icon = 2131624027;
    public static final int ifRoom = 2131624013;
    public static final int image = 2131624024;
    public static final int imageItem = 2131624160;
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
    public static final int is_can_change_enable = 2131623942;
    public static final int item_touch_helper_previous_elevation = 2131623943;
    public static final int item_xn_item_icon = 2131624385;
    public static final int left = 2131623995;
    public static final int line1 = 2131624188;
    public static final int line3 = 2131624192;
    public static final int listMode = 2131623974;
    public static final int list_item = 2131624026;
    public static final int logListView = 2131624083;
    public static final int logMessage = 2131624182;
    public static final int logTag = 2131624181;
    public static final int media_actions = 2131624186;
    public static final int middle = 2131624010;
    public static final int mini = 2131624008;
    public static final int multiply = 2131623999;
    public static final int navigation_header_container = 2131624138;
    public static final int never = 2131624014;
    public static final int none = 2131623963;
    public static final int normal = 2131623975;
    /**
     * options1 to options3 take the consecutive values 2131624200 to 2131624202, directly after
     * optionspicker at 2131624199.
     */
    public static final int options1 = 2131624200;
    public static final int options2 = 2131624201;
    public static final int options3 = 2131624202;
    public static final int optionspicker = 2131624199;
    public static final int outmost_container = 2131624179;
    public static final int parallax = 2131623987;
    public static final int parentPanel = 2131624031;
    public static final int pin = 2131623988;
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
    public static final int report_suffix_button_bg_color = 2131623947;
    /**
     * left (2131623995), right (2131623996), start (2131623997) and top (2131623998) are
     * consecutive. Together with bottom, center, end and the fill fields, they make up the
     * 2131623989 to 2131624007 block.
     */
    public static final int right = 2131623996;
    public static final int rv_topbar = 2131624175;
    public static final int saveBtn = 2131624072;
    public static final int saveTvBtn = 2131624075;
    public static final int screen = 2131624000;
    public static final int scroll = 2131623964;
    public static final int scrollIndicatorDown = 2131624039;
    public static final int scrollIndicatorUp = 2131624036;
    public static final int scrollView = 2131624037;
    public static final int scrollable = 2131624017;
    /**
     * The search_ fields fill 2131624054 to 2131624064 without gaps, but their value order differs
     * from their name order. For example, search_close_btn is 2131624061 and search_go_btn is
     * 2131624063.
     */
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
    public static final int sign = 2131624316;
    public static final int sign_describe = 2131624384;
    public static final int sign_title = 2131624151;
    public static final int skin_tag = 2131623948;
    public static final int snackbar_action = 2131624137;
    public static final int snackbar_text = 2131624136;
    public static final int snap = 2131623986;
    public static final int spacer = 2131624030;
    public static final int split_action_bar = 2131623950;
    public static final int src_atop = 2131624001;
    public static final int src_in = 2131624002;
    public static final int src_over = 2131624003;
    public static final int start = 2131623997;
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
    /**
     * text (2131624193) and text2 (2131624191) are not adjacent, and text2 is the smaller of the
     * two.
     */
    public static final int text = 2131624193;
    public static final int text2 = 2131624191;
    public static final int textSpacerNoButtons = 2131624038;
    public static final int time = 2131624189;
    public static final int time_pick = 2131624196;
    public static final int title = 2131624028;
    public static final int titleTv = 2131624069;
    public static final int title_template = 2131624033;
    public static final int title_txt = 2131624076;
    public static final int top = 2131623998;
    public static final int topPanel = 2131624032;
    public static final int tvTitle = 2131624177;
    public static final int up = 2131623957;
    public static final int useLogo = 2131623982;
    public static final int verifyBtn = 2131624073;
    public static final int view_offset_helper = 2131623958;
    public static final int widget_table_dialog_xm_item_line = 2131624393;
    public static final int withText = 2131624015;
    public static final int wrap_content = 2131624018;
    public static final int xm_item_layout = 2131624391;

    /**
     * From here on, declarations follow neither name order nor value order. A new field can be
     * added anywhere in this part, but its value must not repeat one already used, in this class
     * or in StringIds, or a switch mixing them stops compiling.
     */
    public static final int tab_layout = 2131624145;
    /**
     * Name order and value order disagree here: tab_layout_big is 2131624147 but
     * tab_layout_middle, declared after it, is 2131624146.
     */
    public static final int tab_layout_big = 2131624147;
    public static final int tab_layout_middle = 2131624146;
    public static final int loading = 2131624169;
    public static final int album_image = 2131624172;
    /**
     * These three run backward by value: day is 2131624134, month is 2131624133 and year is
     * 2131624132.
     */
    public static final int day = 2131624134;
    public static final int month = 2131624133;
    public static final int year = 2131624132;
    public static final int select_time = 2131624144;
    public static final int view_dismiss = 2131624143;
    public static final int viewpager = 2131624148;
    public static final int tv_cancel = 2131624149;
    public static final int tv_confirm = 2131624150;
    public static final int write_name_savebutton = 2131624153;
    public static final int write_name_cancelbutton = 2131624154;
    public static final int write_name_preview_img = 2131624155;
    public static final int viewport = 2131624157;
    public static final int pager = 2131624170;
    public static final int indicator = 2131624171;
    public static final int button_delete = 2131624159;
    public static final int button_sign = 2131624158;
    public static final int imageView_del = 2131624174;
    public static final int dv = 2131624152;
    public static final int close_preview_btn = 2131624156;
    public static final int imageView_del_layout = 2131624173;
    /**
     * This value, 2131624129, sits next to customloadingdialog_layout (2131624128) in the upper
     * part of the class, even though it is declared far from it.
     */
    public static final int loading_tv = 2131624129;
    /**
     * These three take the consecutive values 2131624340 to 2131624342, in declaration order.
     */
    public static final int tv_extract_people_name = 2131624340;
    public static final int sp_extract_style_prefix = 2131624341;
    public static final int sp_extract_style = 2131624342;
    /**
     * tv_item (2131624295) and animalYear_listView (2131624296) sit next to the month fields,
     * directly below report_widget_month_layout (2131624298) and title_for_month (2131624297).
     */
    public static final int tv_item = 2131624295;
    public static final int report_widget_month_layout = 2131624298;
    public static final int title_for_month = 2131624297;
    public static final int group = 2131624311;
    public static final int gridView = 2131624314;
    public static final int animalYear_listView= 2131624296;
    public static final int button_camera = 2131624315;
    public static final int contentLayout= 2131624320;
    public static final int custom_datepicker_dialog_datepicker = 2131624319;
    public static final int write_name_clearbutton= 2131624321;

    /**
     * The twelve month fields are consecutive, so monthN equals 2131624298 + N. For example,
     * month7 is 2131624298 + 7 = 2131624305, and month12 is 2131624310, which comes right before
     * group at 2131624311.
     */
    public static final int report_animalyear_month1 = 2131624299;
    public static final int report_animalyear_month2 = 2131624300;
    public static final int report_animalyear_month3 = 2131624301;
    public static final int report_animalyear_month4 = 2131624302;
    public static final int report_animalyear_month5 = 2131624303;
    public static final int report_animalyear_month6 = 2131624304;
    public static final int report_animalyear_month7 = 2131624305;
    public static final int report_animalyear_month8 = 2131624306;
    public static final int report_animalyear_month9 = 2131624307;
    public static final int report_animalyear_month10 = 2131624308;
    public static final int report_animalyear_month11 = 2131624309;
    public static final int report_animalyear_month12= 2131624310;
    /**
     * The four spinner_item_ fields form the run 2131624098 to 2131624101, in the order key,
     * connect, value, arrow. The arrow field, declared first here, holds the highest of the four.
     */
    public static final int spinner_item_arrow = 2131624101;
    public static final int spinner_item_key = 2131624098;
    public static final int spinner_item_connect = 2131624099;
    public static final int spinner_item_value = 2131624100;
    /**
     * These three take the consecutive values 2131624348 to 2131624350 in declaration order: the
     * layout, then icon_line, then icon.
     */
    public static final int change_report_spinner_item_layout = 2131624348;
    public static final int spinner_item_icon_line = 2131624349;
    public static final int spinner_item_icon = 2131624350;
    /**
     * This value, 2131623940, lies in the low range between action_menu_presenter (2131623939) and
     * home (2131623941).
     */
    public static final int extRadioGroup_onClick_enable_for_options= 2131623940;
    /**
     * This value, 2131623949, lies between skin_tag (2131623948) and split_action_bar
     * (2131623950), and closes the class declarations.
     */
    public static final int spinner_administrative_tag_start_onextvaluechangedlistener = 2131623949;

}
