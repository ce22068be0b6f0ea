/*
 * Names integer constants that other code reads by field name; the class has no methods and no
 * state beyond these fields, so nothing here runs when they are used. Every value is a positive
 * int below Integer.MAX_VALUE, and no two fields share a value. Each field is static final with a
 * constant initializer, so the Java compiler copies the number into every class that reads it. A
 * changed value therefore takes effect there only after those classes are recompiled, and the
 * fields can serve as switch case labels.
 */
package app.resources;

/**
 * Marked final so it cannot be subclassed. With no explicit constructor Java supplies a public
 * no-argument one, but an instance adds nothing because every member is static.
 */
public final class DrawableIds {
    /**
     * From here down to abc_textfield_search_material the values rise by exactly one per line,
     * from 2130837505 to 2130837573. That is 69 fields for 69 numbers, so this block has no gap.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837505;
    public static final int abc_action_bar_item_background_material = 2130837506;
    public static final int abc_btn_borderless_material = 2130837507;
    public static final int abc_btn_check_material = 2130837508;
    /**
     * Suffix digits in a name do not show up in its value: this _000 field is 2130837509 and the
     * _015 field after it is 2130837510, one apart rather than fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
    public static final int abc_btn_colored_material = 2130837511;
    public static final int abc_btn_default_mtrl_shape = 2130837512;
    public static final int abc_btn_radio_material = 2130837513;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837514;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837515;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837516;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837517;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837518;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837519;
    public static final int abc_cab_background_internal_bg = 2130837520;
    public static final int abc_cab_background_top_material = 2130837521;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837522;
    public static final int abc_control_background_material = 2130837523;
    public static final int abc_dialog_material_background_dark = 2130837524;
    public static final int abc_dialog_material_background_light = 2130837525;
    public static final int abc_edit_text_material = 2130837526;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_clear_mtrl_alpha = 2130837528;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837529;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837530;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837531;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837532;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837533;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837534;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837535;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837536;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837537;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837538;
    public static final int abc_item_background_holo_dark = 2130837539;
    public static final int abc_item_background_holo_light = 2130837540;
    public static final int abc_list_divider_mtrl_alpha = 2130837541;
    public static final int abc_list_focused_holo = 2130837542;
    public static final int abc_list_longpressed_holo = 2130837543;
    public static final int abc_list_pressed_holo_dark = 2130837544;
    public static final int abc_list_pressed_holo_light = 2130837545;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837546;
    public static final int abc_list_selector_background_transition_holo_light = 2130837547;
    public static final int abc_list_selector_disabled_holo_dark = 2130837548;
    public static final int abc_list_selector_disabled_holo_light = 2130837549;
    public static final int abc_list_selector_holo_dark = 2130837550;
    public static final int abc_list_selector_holo_light = 2130837551;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837552;
    public static final int abc_popup_background_mtrl_mult = 2130837553;
    public static final int abc_ratingbar_full_material = 2130837554;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837555;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837556;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837557;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837558;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837559;
    public static final int abc_seekbar_thumb_material = 2130837560;
    public static final int abc_seekbar_track_material = 2130837561;
    public static final int abc_spinner_mtrl_am_alpha = 2130837562;
    public static final int abc_spinner_textfield_background_material = 2130837563;
    public static final int abc_switch_thumb_material = 2130837564;
    public static final int abc_switch_track_mtrl_alpha = 2130837565;
    public static final int abc_tab_indicator_material = 2130837566;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837567;
    public static final int abc_text_cursor_material = 2130837568;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837569;
    public static final int abc_textfield_default_mtrl_alpha = 2130837570;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837571;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837572;
    public static final int abc_textfield_search_material = 2130837573;
    /**
     * The values jump here: abc_textfield_search_material is 2130837573 and this field is
     * 2130837576, so 2130837574 and 2130837575 belong to no field. Never derive one id from
     * another by adding an offset; read each one by its name.
     */
    public static final int already_finish_drawable = 2130837576;
    public static final int already_finish_drawable_alld = 2130837577;
    public static final int already_finish_drawable_unplsh = 2130837578;
    /**
     * The bg_edittext fields run from 2130837580 to 2130837583, and the next field is 2130837599,
     * which leaves fifteen numbers unnamed in between.
     */
    public static final int bg_edittext = 2130837580;
    public static final int bg_edittext_focused = 2130837581;
    public static final int bg_edittext_normal = 2130837582;
    public static final int bg_edittext_unenabled = 2130837583;
    /**
     * The cb_, checkbox_radiobutton_ and common_ fields form one unbroken run from 2130837599 to
     * 2130837621. Names that read like states of one widget are still independent ints with no
     * bitwise relation to each other.
     */
    public static final int cb_bg = 2130837599;
    public static final int cb_normal = 2130837600;
    public static final int cb_press = 2130837601;
    public static final int cb_selected = 2130837602;
    public static final int cb_unenable = 2130837603;
    public static final int cb_unenable_selected = 2130837604;
    public static final int checkbox_radiobutton_bg_normal = 2130837605;
    public static final int checkbox_radiobutton_bg_selected = 2130837606;
    public static final int checkbox_radiobutton_bg_selector = 2130837607;
    public static final int common_button_bg = 2130837608;
    public static final int common_button_cancel_bg_with_shadow = 2130837609;
    public static final int common_button_ok_bg_with_shadow = 2130837610;
    public static final int common_card_bg = 2130837611;
    public static final int common_card_with_shadow_bg = 2130837612;
    public static final int common_card_with_shadow_bg_gray = 2130837613;
    public static final int common_circle_bg_with_shadow_bg = 2130837614;
    public static final int common_icon_add = 2130837615;
    public static final int common_spinner_arrow = 2130837616;
    public static final int common_spinner_arrow_white = 2130837617;
    public static final int common_spinner_bg_black = 2130837618;
    public static final int common_spinner_bg_gray = 2130837619;
    public static final int common_spinner_bg_selector = 2130837620;
    public static final int common_toast_bg = 2130837621;
    /**
     * The custom_actionbar_ and custom_sign_src_ fields run without a gap from 2130837623 to
     * 2130837633, after a skipped 2130837622.
     */
    public static final int custom_actionbar_icon_catalog = 2130837623;
    public static final int custom_actionbar_icon_more = 2130837624;
    public static final int custom_actionbar_icon_plsh = 2130837625;
    public static final int custom_actionbar_icon_return = 2130837626;
    public static final int custom_actionbar_icon_save = 2130837627;
    public static final int custom_actionbar_icon_screen = 2130837628;
    public static final int custom_actionbar_icon_search = 2130837629;
    public static final int custom_actionbar_icon_shbbc = 2130837630;
    public static final int custom_actionbar_search_view_bg = 2130837631;
    public static final int custom_sign_src_delete = 2130837632;
    public static final int custom_sign_src_sign = 2130837633;
    /**
     * From here on, holes are more frequent: for example, divider_transparent is 2130837637 but
     * edit_back_checked is 2130837640. A new constant placed in such a hole must still keep every
     * value in this class distinct.
     */
    public static final int divider_gray = 2130837636;
    public static final int divider_transparent = 2130837637;
    public static final int edit_back_checked = 2130837640;
    public static final int edit_back_nomal = 2130837641;
    public static final int edit_setting_background = 2130837642;
    public static final int edittext_bg_normal = 2130837643;
    public static final int edittext_bg_selected = 2130837644;
    public static final int edittext_bg_seletor = 2130837645;
    public static final int edittext_bg_seletor_gray = 2130837646;
    public static final int edittext_bg_unenable = 2130837647;
    public static final int edittext_bg_unenable_gray = 2130837648;
    public static final int enter_sign_bg = 2130837650;
    public static final int enter_sign_delete = 2130837651;
    /**
     * These four fragment_left_item_ fields are consecutive, 2130837653 to 2130837656, in the same
     * order as their names.
     */
    public static final int fragment_left_item_background_checked = 2130837653;
    public static final int fragment_left_item_background_selector = 2130837654;
    public static final int fragment_left_item_background_unchecked = 2130837655;
    public static final int fragment_left_item_layout_background_selector = 2130837656;
    public static final int h_status_all = 2130837657;
    public static final int ic_launcher = 2130837658;
    public static final int ic_menu_add = 2130837659;
    public static final int ic_menu_add_small = 2130837660;
    public static final int ic_menu_search_clean_small = 2130837661;
    public static final int ic_menu_search_small = 2130837662;
    public static final int ic_more_menu_holo = 2130837663;
    public static final int ic_search_weight_48dp = 2130837666;
    public static final int icon_arrow_left = 2130837668;
    public static final int icon_arrow_right = 2130837669;
    public static final int icon_back = 2130837670;
    public static final int icon_checkbox_checked = 2130837671;
    public static final int icon_checkbox_normal = 2130837672;
    public static final int icon_checkbox_pressed = 2130837673;
    public static final int icon_delete_13 = 2130837674;
    /**
     * The icon_file_ fields run consecutively from 2130837676 (csv) to 2130837686 (zip), following
     * name order rather than any numbering of the extensions. A mapping from extension to icon has
     * to name each field on its own.
     */
    public static final int icon_file_csv = 2130837676;
    public static final int icon_file_doc = 2130837677;
    public static final int icon_file_docx = 2130837678;
    public static final int icon_file_ini = 2130837679;
    public static final int icon_file_pdf = 2130837680;
    public static final int icon_file_ppt = 2130837681;
    public static final int icon_file_pptx = 2130837682;
    public static final int icon_file_txt = 2130837683;
    public static final int icon_file_xls = 2130837684;
    public static final int icon_file_xlsx = 2130837685;
    public static final int icon_file_zip = 2130837686;
    public static final int icon_right_arrows = 2130837687;
    public static final int loading_gif = 2130837691;
    /**
     * This is the only field that breaks the rising order of the values in this class. At
     * 2130837777 it is the largest value here, yet it sits between loading_gif at 2130837691 and
     * report_autocomplete at 2130837699. Searching these constants by their position in the
     * source, as if they were sorted by value, would give wrong results.
     */
    public static final int notification_template_icon_bg = 2130837777;
    /**
     * The report_ fields spread from 2130837699 to 2130837713 with holes. 2130837700 through
     * 2130837707 are unnamed, and the four report_checkbox_ fields at 2130837708 to 2130837711 are
     * the only consecutive run in this group.
     */
    public static final int report_autocomplete = 2130837699;
    public static final int report_checkbox_normal = 2130837708;
    public static final int report_checkbox_selected = 2130837709;
    public static final int report_checkbox_selector = 2130837710;
    public static final int report_checkbox_unenable = 2130837711;
    public static final int report_dropdown_default = 2130837713;
    public static final int return_imageview_bg = 2130837732;
    public static final int select_point_round = 2130837735;
    public static final int selector_checkbox_base = 2130837739;
    public static final int shape_point_round = 2130837752;
    public static final int shape_point_round_unable = 2130837753;
    public static final int spinner_default_holo_light_am = 2130837756;
    public static final int spinner_pressed_holo_light_am = 2130837757;
    public static final int text_cursor_holo_light = 2130837760;
    public static final int text_cursor_holo_light_white = 2130837761;
    public static final int transparent = 2130837767;
    public static final int un_entering_drawable = 2130837770;
    public static final int un_finish_drawable = 2130837771;
    /**
     * Although this field comes last in the source, its value 2130837776 is one below
     * notification_template_icon_bg. The largest value in the class is therefore not at the end of
     * the list.
     */
    public static final int yd_finish_button_bg = 2130837776;
}
