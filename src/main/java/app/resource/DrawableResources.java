/*
 * Copies each drawable id into a public static final int of the same name, so other code can name
 * a drawable through DrawableResources rather than through R.drawable. The class has no methods
 * and no mutable state. Its only work is assigning the fields when the class initializes, in
 * textual order. No field reads another field of this class, so that order carries no dependency.
 * R is used without qualification or import, so the name resolves inside package app.resource.
 */
package app.resource;

/**
 * 资源文件
 *
 */
public final class DrawableResources {
    /**
     * The name on the left always matches the name on the right. Renaming or removing a drawable
     * therefore means editing both sides of the matching line. If the right-hand field no longer
     * exists, this class stops compiling instead of failing at run time.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
    public final static int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
    public final static int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
    public final static int abc_btn_check_material = R.drawable.abc_btn_check_material;
    /**
     * Lines with numeric suffixes such as _000 and _015 are distinct fields, each copied on its
     * own. Nothing here orders them or builds a sequence from them, so code that steps through
     * them must list them itself.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
    public final static int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
    public final static int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
    public final static int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
    public final static int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
    public final static int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
    public final static int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
    public final static int abc_btn_rating_star_off_mtrl_alpha = R.drawable.abc_btn_rating_star_off_mtrl_alpha;
    public final static int abc_btn_rating_star_on_mtrl_alpha = R.drawable.abc_btn_rating_star_on_mtrl_alpha;
    /**
     * When an R.drawable field is a compile-time constant, the copy here is one as well, and javac
     * inlines its value into every class that reads it. Those callers must be recompiled to pick
     * up a changed value.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
    public final static int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
    public final static int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
    public final static int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
    public final static int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
    public final static int abc_control_background_material = R.drawable.abc_control_background_material;
    /**
     * The _dark and _light fields are separate constants. The class holds no logic that picks one
     * by theme, so that choice rests with whichever caller reads them.
     */
    public final static int abc_dialog_material_background_dark = R.drawable.abc_dialog_material_background_dark;
    public final static int abc_dialog_material_background_light = R.drawable.abc_dialog_material_background_light;
    public final static int abc_edit_text_material = R.drawable.abc_edit_text_material;
    /**
     * Every field is final, so a caller cannot swap an icon by assigning to it. Using a different
     * image means changing the right-hand reference and rebuilding.
     */
    public final static int abc_ic_ab_back_mtrl_am_alpha = R.drawable.abc_ic_ab_back_mtrl_am_alpha;
    public final static int abc_ic_clear_mtrl_alpha = R.drawable.abc_ic_clear_mtrl_alpha;
    public final static int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    public final static int abc_ic_go_search_api_mtrl_alpha = R.drawable.abc_ic_go_search_api_mtrl_alpha;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
    public final static int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
    public final static int abc_ic_menu_moreoverflow_mtrl_alpha = R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
    public final static int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
    public final static int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
    public final static int abc_ic_search_api_mtrl_alpha = R.drawable.abc_ic_search_api_mtrl_alpha;
    public final static int abc_ic_voice_search_api_mtrl_alpha = R.drawable.abc_ic_voice_search_api_mtrl_alpha;
    /**
     * The class does not check that the values are distinct. Two names holding the same int would
     * go unnoticed here, so equality between fields says nothing about which name was meant.
     */
    public final static int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
    public final static int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
    public final static int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
    public final static int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
    public final static int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
    public final static int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
    public final static int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
    public final static int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
    public final static int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
    public final static int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
    public final static int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
    public final static int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
    public final static int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
    /**
     * Reading a field that is not a compile-time constant triggers initialization of the whole
     * class on first use, which assigns every field at once. Reading a constant field does not
     * trigger it.
     */
    public final static int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
    public final static int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
    public final static int abc_ratingbar_full_material = R.drawable.abc_ratingbar_full_material;
    public final static int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
    public final static int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
    public final static int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
    /**
     * Because each value is a plain int, the compiler cannot tell a drawable constant from any
     * other int. Passing one where a different kind of id is expected compiles without error.
     */
    public final static int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
    public final static int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
    public final static int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
    public final static int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
    public final static int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
    public final static int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
    public final static int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
    public final static int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
    public final static int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
    public final static int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
    public final static int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
    public final static int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
    public final static int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
    public final static int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
    /**
     * From divider_gray onward the names drop the abc_ prefix, but the same rule holds: each field
     * copies the same-named R.drawable field. The prefix has no meaning to this class.
     */
    public final static int divider_gray = R.drawable.divider_gray;
    public final static int common_button_bg = R.drawable.common_button_bg;
    public final static int common_button_cancel_bg_with_shadow = R.drawable.common_button_cancel_bg_with_shadow;
    public final static int common_button_ok_bg_with_shadow = R.drawable.common_button_ok_bg_with_shadow;
    public final static int common_card_bg = R.drawable.common_card_bg;
    public final static int common_card_with_shadow_bg = R.drawable.common_card_with_shadow_bg;
    public final static int common_card_with_shadow_bg_gray = R.drawable.common_card_with_shadow_bg_gray;
    public final static int common_circle_bg_with_shadow_bg = R.drawable.common_circle_bg_with_shadow_bg;
    public final static int common_icon_add = R.drawable.common_icon_add;
    public final static int common_spinner_arrow_white = R.drawable.common_spinner_arrow_white;
    public final static int common_spinner_arrow = R.drawable.common_spinner_arrow;
    public final static int common_spinner_bg_black = R.drawable.common_spinner_bg_black;
    public final static int common_spinner_bg_gray = R.drawable.common_spinner_bg_gray;
    public final static int common_spinner_bg_selector = R.drawable.common_spinner_bg_selector;
    public final static int common_toast_bg = R.drawable.common_toast_bg;
    public final static int return_imageview_bg = R.drawable.return_imageview_bg;
    /**
     * Names such as edittext_bg_seletor and edittext_bg_unenable are used exactly as spelled on
     * both sides. Changing one side alone breaks compilation, and changing the left side breaks
     * every caller that names it.
     */
    public final static int edittext_bg_normal = R.drawable.edittext_bg_normal;
    public final static int edittext_bg_selected = R.drawable.edittext_bg_selected;
    public final static int edittext_bg_unenable = R.drawable.edittext_bg_unenable;
    public final static int edittext_bg_seletor = R.drawable.edittext_bg_seletor;
    public final static int edittext_bg_seletor_gray = R.drawable.edittext_bg_seletor_gray;
    public final static int edittext_bg_unenable_gray = R.drawable.edittext_bg_unenable_gray;
    public final static int yd_finish_button_bg = R.drawable.yd_finish_button_bg;
    public final static int checkbox_radiobutton_bg_normal = R.drawable.checkbox_radiobutton_bg_normal;
    public final static int checkbox_radiobutton_bg_selected = R.drawable.checkbox_radiobutton_bg_selected;
    public final static int checkbox_radiobutton_bg_selector = R.drawable.checkbox_radiobutton_bg_selector;
    /**
     * loading_gif holds only an int, like every other field. Nothing in this class loads, decodes
     * or caches the resource it names.
     */
    public final static int loading_gif = R.drawable.loading_gif;
    public final static int h_status_all = R.drawable.h_status_all;
    public final static int ic_launcher = R.drawable.ic_launcher;
    public final static int icon_arrow_left = R.drawable.icon_arrow_left;
    public final static int icon_arrow_right = R.drawable.icon_arrow_right;
    public final static int icon_back = R.drawable.icon_back;
    public final static int icon_checkbox_checked = R.drawable.icon_checkbox_checked;
    public final static int icon_checkbox_normal = R.drawable.icon_checkbox_normal;
    public final static int icon_checkbox_pressed = R.drawable.icon_checkbox_pressed;
    public final static int icon_delete_13 = R.drawable.icon_delete_13;
    public final static int icon_right_arrows = R.drawable.icon_right_arrows;
    /**
     * Related names such as select_point_round and shape_point_round_unable are three independent
     * ints. No field is derived from another, so each must be kept in step with its own source by
     * hand.
     */
    public final static int select_point_round = R.drawable.select_point_round;
    public final static int shape_point_round = R.drawable.shape_point_round;
    public final static int shape_point_round_unable = R.drawable.shape_point_round_unable;
    public final static int bg_edittext = R.drawable.bg_edittext;
    public final static int bg_edittext_focused = R.drawable.bg_edittext_focused;
    public final static int bg_edittext_normal = R.drawable.bg_edittext_normal;
    public final static int bg_edittext_unenabled = R.drawable.bg_edittext_unenabled;
    /**
     * The selector, checked and unchecked entries have no link in this class beyond sharing a
     * prefix. Removing one of them does not affect the others.
     */
    public final static int fragment_left_item_background_selector = R.drawable.fragment_left_item_background_selector;
    public final static int fragment_left_item_background_unchecked = R.drawable.fragment_left_item_background_unchecked;
    public final static int fragment_left_item_background_checked = R.drawable.fragment_left_item_background_checked;
    public final static int fragment_left_item_layout_background_selector = R.drawable.fragment_left_item_layout_background_selector;
    public final static int divider_transparent = R.drawable.divider_transparent;
    /**
     * To add another entry to a prefixed group like this one, insert one more line in the same
     * pattern. Where the line sits has no effect on its value.
     */
    public final static int custom_actionbar_search_view_bg = R.drawable.custom_actionbar_search_view_bg;
    public final static int custom_actionbar_icon_more = R.drawable.custom_actionbar_icon_more;
    public final static int custom_actionbar_icon_plsh = R.drawable.custom_actionbar_icon_plsh;
    public final static int custom_actionbar_icon_return = R.drawable.custom_actionbar_icon_return;
    public final static int custom_actionbar_icon_save = R.drawable.custom_actionbar_icon_save;
    public final static int custom_actionbar_icon_screen = R.drawable.custom_actionbar_icon_screen;
    public final static int custom_actionbar_icon_catalog = R.drawable.custom_actionbar_icon_catalog;
    public final static int custom_actionbar_icon_search = R.drawable.custom_actionbar_icon_search;
    public final static int custom_actionbar_icon_shbbc = R.drawable.custom_actionbar_icon_shbbc;
    /**
     * The report_checkbox_ entries follow the same one-for-one copy, with the left spelling kept
     * identical to the right.
     */
    public final static int report_checkbox_normal = R.drawable.report_checkbox_normal;
    public final static int report_checkbox_selected = R.drawable.report_checkbox_selected;
    public final static int report_checkbox_selector = R.drawable.report_checkbox_selector;
    public final static int report_checkbox_unenable = R.drawable.report_checkbox_unenable;
    public final static int ic_menu_add = R.drawable.ic_menu_add;
    public final static int ic_menu_add_small = R.drawable.ic_menu_add_small;
    public final static int ic_menu_search_small = R.drawable.ic_menu_search_small;
    public final static int ic_menu_search_clean_small = R.drawable.ic_menu_search_clean_small;
    public final static int ic_more_menu_holo = R.drawable.ic_more_menu_holo;
    /**
     * The cb_ fields are short names, but each still resolves only through the matching R.drawable
     * name written on its own line.
     */
    public final static int cb_bg = R.drawable.cb_bg;
    public final static int cb_normal = R.drawable.cb_normal;
    public final static int cb_press = R.drawable.cb_press;
    public final static int cb_selected = R.drawable.cb_selected;
    public final static int cb_unenable = R.drawable.cb_unenable;
    public final static int cb_unenable_selected = R.drawable.cb_unenable_selected;
    /**
     * ic_search_weight_48dp stores no size. It holds only the int found under the identical name
     * in R.drawable.
     */
    public final static int ic_search_weight_48dp = R.drawable.ic_search_weight_48dp;
    public final static int text_cursor_holo_light = R.drawable.text_cursor_holo_light;
    public final static int text_cursor_holo_light_white = R.drawable.text_cursor_holo_light_white;
    /**
     * notification_template_icon_bg is the last field before the file-icon block. Its value comes
     * solely from its own right-hand reference.
     */
    public final static int notification_template_icon_bg = R.drawable.notification_template_icon_bg;

    /** 文件列表的资源 */
    public final static int icon_file_csv = R.drawable.icon_file_csv;
    /**
     * The doc comment above attaches only to icon_file_csv, because a doc comment belongs to the
     * single declaration after it. The other file icons are plain fields. There is no lookup from
     * an extension to a field: code that turns a name such as report.pdf into icon_file_pdf must
     * do that mapping itself. Pairs such as doc and docx have separate fields, so the mapping
     * needs an entry for each.
     */
    public final static int icon_file_doc = R.drawable.icon_file_doc;
    public final static int icon_file_docx = R.drawable.icon_file_docx;
    public final static int icon_file_ini = R.drawable.icon_file_ini;
    public final static int icon_file_pdf = R.drawable.icon_file_pdf;
    public final static int icon_file_ppt = R.drawable.icon_file_ppt;
    public final static int icon_file_pptx = R.drawable.icon_file_pptx;
    public final static int icon_file_txt = R.drawable.icon_file_txt;
    public final static int icon_file_xls = R.drawable.icon_file_xls;
    public final static int icon_file_xlsx = R.drawable.icon_file_xlsx;
    public final static int icon_file_zip = R.drawable.icon_file_zip;
    /**
     * selector_checkbox_base sits after the file icons, but nothing in the code makes it one of
     * them. Grouping here comes only from line position.
     */
    public final static int selector_checkbox_base = R.drawable.selector_checkbox_base;
}
