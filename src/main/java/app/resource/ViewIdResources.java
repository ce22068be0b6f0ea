/*
 * Copies each view id into a public static final int of the same name, so layout and dialog code
 * can look views up through ViewIdResources rather than through R.id. The fields are assigned in
 * textual order when the class initializes. None depends on another, so reordering lines changes
 * no value. When an R.id field is a compile-time constant, its copy here is one too, and the value
 * is inlined into callers at compile time.
 */
package app.resource;

/**
 *
 * View id 的资源文件
 *
 */
public final class ViewIdResources {

	/** 下拉框连线控件 **/
	public final static int spinner_item_connect = R.id.spinner_item_connect;

	/** 下拉框键控件 **/
	public final static int spinner_item_key = R.id.spinner_item_key;
	/** 下拉框值控件 **/
	public final static int spinner_item_value = R.id.spinner_item_value;
	/** 下拉框箭头 **/
	public final static int spinner_item_arrow = R.id.spinner_item_arrow;

	/** 自定义dialog **/
	public final static int activity_custom_dialog = R.id.activity_custom_dialog;
	/** 自定义dialog标题 **/
	public final static int custom_dialog_title_layout = R.id.custom_dialog_title_layout;
	/**
	 * The doc comment above belongs only to custom_dialog_title_layout. custom_dialog_title is a
	 * separate int copied under its own name.
	 */
	public final static int custom_dialog_title = R.id.custom_dialog_title;
	/** 自定义dialog内容 **/
	public final static int custom_dialog_content_layout = R.id.custom_dialog_content_layout;
	/**
	 * The message and custom-view ids are independent of the content layout field. Each comes from
	 * its own R.id name.
	 */
	public final static int custom_dialog_content_msg = R.id.custom_dialog_content_msg;
	public final static int custom_dialog_content_customview = R.id.custom_dialog_content_customview;
	/** 自定义dialog按钮 **/
	public final static int custom_dialog_button_1 = R.id.custom_dialog_button_1;
	/**
	 * The buttons are listed 1, 2, 3 and their layouts 3, 2, 1. Line order has no effect, so each
	 * button must be paired with its layout by name, not by position.
	 */
	public final static int custom_dialog_button_2 = R.id.custom_dialog_button_2;
	public final static int custom_dialog_button_3 = R.id.custom_dialog_button_3;
	public final static int custom_dialog_button_3_layout = R.id.custom_dialog_button_3_layout;
	public final static int custom_dialog_button_2_layout = R.id.custom_dialog_button_2_layout;
	public final static int custom_dialog_button_1_layout = R.id.custom_dialog_button_1_layout;

	/** 自定义Toast **/
	public final static int common_toast_textview = R.id.common_toast_textview;

	/** 自定义调试工具dialog **/
	public final static int logTag = R.id.logTag;
	/**
	 * Camel-case names such as logTag and logMessage appear with identical case on the right. Java
	 * names are case sensitive, so the R.id source must match exactly.
	 */
	public final static int logMessage = R.id.logMessage;
	public final static int logListView = R.id.logListView;

	/** 自定义加载dialog **/
	public final static int customloadingdialog_layout = R.id.customloadingdialog_layout;

	/** 自定引导页面 **/
	public final static int activity_custom_guide_dialog = R.id.activity_custom_guide_dialog;
	/**
	 * The fields under the guide comment are grouped by position only. Nothing ties
	 * point_linear_layout or repeat_click to guide_view_pager in code.
	 */
	public final static int point_linear_layout = R.id.point_linear_layout;
	public final static int repeat_click = R.id.repeat_click;
	public final static int guide_image = R.id.guide_image;
	/**
	 * skin_tag sits among the guide entries, but like every field here it is just the int under
	 * the same R.id name.
	 */
	public final static int skin_tag = R.id.skin_tag;
	public final static int guide_item_tv = R.id.guide_item_tv;
	public final static int host_guide_layout = R.id.host_guide_layout;
	public final static int guide_view_pager = R.id.guide_view_pager;
	public final static int guide_finish_button = R.id.guide_finish_button;

	/**
	 * loading_tv has no comment of its own and sits after the guide block. It follows the same
	 * same-name copy as the rest.
	 */
	public final static int loading_tv = R.id.loading_tv;

	/** 自定义actionbar控件 **/
	public final static int actionbar_button_zc = R.id.actionbar_button_zc;
	/**
	 * Suffixes such as _zc, _shbbc and _plsh are used exactly as they stand on both sides of each
	 * line.
	 */
	public final static int actionbar_button_shbbc = R.id.actionbar_button_shbbc;
	public final static int actionbar_button_plsh = R.id.actionbar_button_plsh;
	public final static int custom_actionbar_mainlayout = R.id.custom_actionbar_mainlayout;
	public final static int actionbar_return = R.id.actionbar_return;
	public final static int actionbar_title = R.id.actionbar_title;
	public final static int title_txt = R.id.title_txt;
	public final static int actionbar_spinner = R.id.actionbar_spinner;
	public final static int actionbar_directory = R.id.actionbar_directory;
	public final static int actionbar_search_layout = R.id.actionbar_search_layout;
	public final static int actionbar_search_layout_input = R.id.actionbar_search_layout_input;
	public final static int actionbar_search_layout_button = R.id.actionbar_search_layout_button;
	public final static int actionbar_custom_layout = R.id.actionbar_custom_layout;
	public final static int actionbar_button_screen = R.id.actionbar_button_screen;
	public final static int actionbar_button_search = R.id.actionbar_button_search;
	public final static int actionbar_button_more = R.id.actionbar_button_more;
	public final static int actionbar_button_text = R.id.actionbar_button_text;
	/**
	 * The filelist_ and docopen_dialog_ ids sit under the actionbar comment, but that comment
	 * documents only actionbar_button_zc.
	 */
	public final static int filelist_layout = R.id.filelist_layout;
	public final static int filename_tv = R.id.filename_tv;
	public final static int docopen_dialog_filelist = R.id.docopen_dialog_filelist;
	public final static int docopen_dialog_ok = R.id.docopen_dialog_ok;
	public final static int docopen_dialog_cancel = R.id.docopen_dialog_cancel;
	/**
	 * A field named title exists alongside actionbar_title, title_txt and titleTv. Each is a
	 * separate int from its own R.id name, so using the wrong one still compiles but points at a
	 * different id.
	 */
	public final static int title = R.id.title;

	/** 自定义actionbar按钮布局 **/
	public final static int actionbar_button_layout = R.id.actionbar_button_layout;

	/** dialog左边backBtn **/
	public final static int backBtn = R.id.backBtn;

	/** 自定义dialog右边 saveBtn **/
	public final static int saveBtn = R.id.saveBtn;

	/** 自定义dialog titleTv **/
	public final static int titleTv = R.id.titleTv;

	/** 自定义dialog 左边serachBtn **/
	public final static int serachBtn = R.id.serachBtn;

	/** 自定义dialog 右边closeBtn **/
	public final static int closeBtn = R.id.closeBtn;

	/** 自定义dialog 右边verifyBtn **/
	public final static int verifyBtn = R.id.verifyBtn;

	/** 自定义dialog 右边reportMlBtn **/
	public final static int reportMlBtn = R.id.reportMlBtn;

	/** 自定义dialog 右边flagBtn **/
	public final static int flagBtn = R.id.flagBtn;

	/** 自定义dialog 右边保存按钮tv **/
	public final static int saveTvBtn = R.id.saveTvBtn;

	/**
	 * Every constant here is a plain int, so the compiler cannot tell a view id from any other
	 * int. Passing one of these where another kind of int is expected compiles without error.
	 */
	public final static int middle = R.id.middle;
	public final static int end = R.id.end;
	public final static int beginning = R.id.beginning;
	public final static int normal = R.id.normal;
	public final static int wrap_content = R.id.wrap_content;

	/**
	 * none is just a field name. It holds whatever int R.id.none holds, not an absent or zero
	 * value.
	 */
	public final static int none = R.id.none;
	/** 普通模式 **/
	public final static int listMode = R.id.listMode;
	/** 选项卡模式 **/
	public final static int tabMode = R.id.tabMode;

	/** 自定义 **/
	public final static int custom = R.id.custom;
	/** 伸展显示菜单项 **/
	public final static int expanded_menu = R.id.expanded_menu;

	/** 快捷菜单 **/
	public final static int shortcut = R.id.shortcut;
	/** 多选菜单 **/
	public final static int checkbox = R.id.checkbox;
	/** 单选菜单 **/
	public final static int radio = R.id.radio;
	/**
	 * These ids follow the same one-line-per-id rule. Renaming one on the right without updating
	 * the left keeps callers compiling against the old left-hand name.
	 */
	public final static int decor_content_parent = R.id.decor_content_parent;
	public final static int action_mode_bar_stub = R.id.action_mode_bar_stub;
	public final static int action_mode_bar = R.id.action_mode_bar;
	public final static int action_bar_root = R.id.action_bar_root;
	public final static int action_bar_container = R.id.action_bar_container;
	public final static int action_bar = R.id.action_bar;
	public final static int action_context_bar = R.id.action_context_bar;
	public final static int edit_query = R.id.edit_query;

	/**
	 * The search_ entries are split by blank lines only. Blank lines, like comments, have no
	 * effect on any value.
	 */
	public final static int search_bar = R.id.search_bar;
	public final static int search_badge = R.id.search_badge;
	public final static int search_button = R.id.search_button;

	public final static int search_edit_frame = R.id.search_edit_frame;
	public final static int search_mag_icon = R.id.search_mag_icon;
	public final static int search_plate = R.id.search_plate;
	public final static int search_src_text = R.id.search_src_text;
	public final static int search_close_btn = R.id.search_close_btn;
	public final static int submit_area = R.id.submit_area;
	public final static int search_go_btn = R.id.search_go_btn;
	public final static int search_voice_btn = R.id.search_voice_btn;
	public final static int select_dialog_listview = R.id.select_dialog_listview;

	/**
	 * Each panel id here is copied independently. Removing one breaks only the callers that name
	 * it.
	 */
	public final static int title_template = R.id.title_template;
	public final static int topPanel = R.id.topPanel;
	public final static int parentPanel = R.id.parentPanel;
	public final static int action_menu_divider = R.id.action_menu_divider;
	public final static int action_menu_presenter = R.id.action_menu_presenter;
	public final static int action_bar_activity_content = R.id.action_bar_activity_content;
	public final static int action_bar_spinner = R.id.action_bar_spinner;
	public final static int home = R.id.home;
	public final static int up = R.id.up;
	public final static int split_action_bar = R.id.split_action_bar;
	public final static int progress_circular = R.id.progress_circular;
	public final static int progress_horizontal = R.id.progress_horizontal;

	/**
	 * The camel-case entries keep exact case on both sides, just like logTag above.
	 */
	public final static int disableHome = R.id.disableHome;
	public final static int homeAsUp = R.id.homeAsUp;
	public final static int showCustom = R.id.showCustom;
	public final static int showHome = R.id.showHome;
	public final static int showTitle = R.id.showTitle;
	public final static int useLogo = R.id.useLogo;

	/**
	 * Names such as always and never are only field names. Each still holds whatever int its R.id
	 * counterpart holds.
	 */
	public final static int always = R.id.always;
	public final static int collapseActionView = R.id.collapseActionView;
	public final static int ifRoom = R.id.ifRoom;
	public final static int never = R.id.never;
	public final static int withText = R.id.withText;

	public final static int buttonPanel = R.id.buttonPanel;
	public final static int spacer = R.id.spacer;
	public final static int action_bar_title = R.id.action_bar_title;
	public final static int action_bar_subtitle = R.id.action_bar_subtitle;
	public final static int activity_chooser_view_content = R.id.activity_chooser_view_content;
	public final static int action_mode_close_button = R.id.action_mode_close_button;
	public final static int expand_activities_button = R.id.expand_activities_button;

	/**
	 * image, list_item and icon are short, common names. Callers must qualify them as
	 * ViewIdResources.image and so on, or import them statically, to reach these fields.
	 */
	public final static int image = R.id.image;
	public final static int default_activity_button = R.id.default_activity_button;
	public final static int list_item = R.id.list_item;

	public final static int icon = R.id.icon;
	public final static int alertTitle = R.id.alertTitle;
	public final static int contentPanel = R.id.contentPanel;
	public final static int scrollIndicatorUp = R.id.scrollIndicatorUp;
	public final static int scrollView = R.id.scrollView;
	public final static int scrollIndicatorDown = R.id.scrollIndicatorDown;
	public final static int textSpacerNoButtons = R.id.textSpacerNoButtons;
	public final static int customPanel = R.id.customPanel;
	/** 通知栏 **/
	public final static int action0 = R.id.action0;
	/**
	 * The doc comment above applies only to action0. The following ids carry no documentation here
	 * and are copied one for one.
	 */
	public final static int cancel_action = R.id.cancel_action;
	public final static int cancel_btn = R.id.cancel_btn;
	public final static int chronometer = R.id.chronometer;
	public final static int confirm_btn = R.id.confirm_btn;
	public final static int end_padder = R.id.end_padder;
	public final static int info = R.id.info;
	public final static int line1 = R.id.line1;
	public final static int line3 = R.id.line3;
	public final static int media_actions = R.id.media_actions;
	public final static int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
	public final static int text = R.id.text;
	public final static int text2 = R.id.text2;
	public final static int time = R.id.time;
	public final static int time_pick = R.id.time_pick;
	public final static int action_divider = R.id.action_divider;
	/** 混合模式 **/
	public final static int src_in = R.id.src_in;
	/**
	 * The doc comment above attaches to src_in alone. src_atop, src_over, multiply and screen are
	 * separate int fields, each read from its own R.id name.
	 */
	public final static int src_atop = R.id.src_atop;
	public final static int src_over = R.id.src_over;
	public final static int multiply = R.id.multiply;
	public final static int screen = R.id.screen;

	/**
	 * actionBarLayout is the last field. Like the others, it is assigned during class
	 * initialization only if its source is not a compile-time constant.
	 */
	public final static int actionBarLayout = R.id.actionBarLayout;

}
