/*
 * Holds a flat table of named int constants, one per drawable name, that other code reads as
 * static fields of this class. Most fields get their value inline, while a few are declared blank
 * and assigned in the static initializer at the end. Values mostly rise in step with the
 * alphabetical order of the names, with gaps where numbers are not named here. There is no
 * behaviour, no shared mutable state and no required call order; the table is ready once the class
 * is initialized.
 */
package app.res2;

/**
 * The class is final and has only static members, so it is used purely through its fields.
 * Changing a value here changes what every reader of that field sees. For an inline constant,
 * though, a class compiled against an older value keeps the old one until it is recompiled.
 */
public final class DrawableRes {
    /**
     * Lines from here through abc_textfield_search_material form one unbroken run that rises by
     * one per field, from 2130837505 to 2130837573. That is 69 names for 69 consecutive values, so
     * inserting a name inside the run would need a renumbering to keep it dense.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837505;
    public static final int abc_action_bar_item_background_material = 2130837506;
    public static final int abc_btn_borderless_material = 2130837507;
    public static final int abc_btn_check_material = 2130837508;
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
     * This field and the next two are blank finals assigned in the static block to 2130837576
     * through 2130837578. The values 2130837574 and 2130837575 are not named in this class.
     */
    public static final int already_finish_drawable;
    public static final int already_finish_drawable_alld;
    public static final int already_finish_drawable_unplsh;
    /**
     * The inline run resumes at 2130837580, one above the last static-block value 2130837578. So
     * 2130837579 has no name here.
     */
    public static final int bg_edittext = 2130837580;
    public static final int bg_edittext_focused = 2130837581;
    public static final int bg_edittext_normal = 2130837582;
    public static final int bg_edittext_unenabled = 2130837583;
    public static final int bg_leftlistfragment = 2130837584;
    /**
     * Jumps from 2130837584 on the previous line to 2130837593, leaving the eight values from
     * 2130837585 to 2130837592 unnamed in this class.
     */
    public static final int bg_window = 2130837593;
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
    public static final int cus_round_corner_solid_bg_white = 2130837622;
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
    public static final int design_fab_background = 2130837634;
    public static final int design_snackbar_background = 2130837635;
    public static final int divider_gray = 2130837636;
    public static final int divider_transparent = 2130837637;
    /**
     * Starts at 2130837640 after divider_transparent's 2130837637. The two values in between are
     * not named here.
     */
    public static final int edit_back_checked = 2130837640;
    public static final int edit_back_nomal = 2130837641;
    public static final int edit_setting_background = 2130837642;
    public static final int edittext_bg_normal = 2130837643;
    public static final int edittext_bg_selected = 2130837644;
    public static final int edittext_bg_seletor = 2130837645;
    public static final int edittext_bg_seletor_gray = 2130837646;
    public static final int edittext_bg_unenable = 2130837647;
    public static final int edittext_bg_unenable_gray = 2130837648;
    /**
     * Blank final whose value 2130837649, set in the static block, falls exactly between
     * edittext_bg_unenable_gray (2130837648) and enter_sign_bg (2130837650). Moving it to an
     * inline initializer would keep the numeric order intact.
     */
    public static final int empty_photo;
    public static final int enter_sign_bg = 2130837650;
    public static final int enter_sign_delete = 2130837651;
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
    /**
     * Both scroll fields are blank finals assigned 2130837664 and 2130837665 in the static block.
     * These fill the hole between ic_more_menu_holo (2130837663) and ic_search_weight_48dp
     * (2130837666).
     */
    public static final int ic_scoll_down;
    public static final int ic_scoll_up;
    public static final int ic_search_weight_48dp = 2130837666;
    public static final int icon = 2130837667;
    public static final int icon_arrow_left = 2130837668;
    public static final int icon_arrow_right = 2130837669;
    public static final int icon_back = 2130837670;
    public static final int icon_checkbox_checked = 2130837671;
    public static final int icon_checkbox_normal = 2130837672;
    public static final int icon_checkbox_pressed = 2130837673;
    public static final int icon_delete_13 = 2130837674;
    /**
     * Starts at 2130837676, skipping 2130837675 after icon_delete_13. The file-type icons that
     * follow then rise by one each up to 2130837686.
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
    public static final int image_gridview_item_del_bg = 2130837688;
    /**
     * Blank final assigned 2130837689 in the static block, after image_gridview_item_del_bg's
     * 2130837688.
     */
    public static final int indicator_input_error;
    public static final int loading_gif = 2130837691;
    /**
     * Holds 2130837777, the largest value in the class. It sits between neighbours valued
     * 2130837691 and 2130837693 only because fields are ordered by name. Code must not assume that
     * a field's position in this file matches the order of its value.
     */
    public static final int notification_template_icon_bg = 2130837777;
    public static final int orientation_right_white = 2130837693;
    public static final int report_autocomplete = 2130837699;
    /**
     * The two report_autocomplete_icon fields are blank finals assigned 2130837701 and 2130837702
     * in the static block, a step of two above report_autocomplete's 2130837699.
     */
    public static final int report_autocomplete_icon;
    public static final int report_autocomplete_icon_disabled;
    public static final int report_checkbox_normal = 2130837708;
    public static final int report_checkbox_selected = 2130837709;
    public static final int report_checkbox_selector = 2130837710;
    public static final int report_checkbox_unenable = 2130837711;
    public static final int report_dropdown_default = 2130837713;
    public static final int report_question_finish_bg = 2130837719;
    /**
     * Blank final assigned 2130837721 in the static block, one below report_sign_camera's
     * 2130837722, so the report_sign group stays consecutive from 2130837721 to 2130837726.
     */
    public static final int report_sign_bg;
    public static final int report_sign_camera = 2130837722;
    public static final int report_sign_camera_enable = 2130837723;
    public static final int report_sign_delete = 2130837724;
    public static final int report_sign_edit = 2130837725;
    public static final int report_sign_edit_unenable = 2130837726;
    public static final int report_write_icon = 2130837731;
    public static final int return_imageview_bg = 2130837732;
    public static final int select_point_round = 2130837735;
    public static final int selector_checkbox_base = 2130837739;
    public static final int selector_icon_camera = 2130837741;
    public static final int selector_pickerview_btn = 2130837743;
    public static final int selector_sign_edit = 2130837745;
    public static final int shape_point_round = 2130837752;
    public static final int shape_point_round_unable = 2130837753;
    public static final int spinner_default_holo_light_am = 2130837756;
    public static final int spinner_pressed_holo_light_am = 2130837757;
    public static final int text_cursor_holo_light = 2130837760;
    public static final int text_cursor_holo_light_white = 2130837761;
    /**
     * Blank final assigned 2130837767 in the static block, one below two_dimension_finish's
     * 2130837768.
     */
    public static final int transparent;
    public static final int two_dimension_finish = 2130837768;
    public static final int two_dimension_un_finish = 2130837769;
    /**
     * Both un_ fields are blank finals assigned 2130837770 and 2130837771 in the static block,
     * directly after two_dimension_un_finish's 2130837769.
     */
    public static final int un_entering_drawable;
    public static final int un_finish_drawable;
    /**
     * This is the last field by name, and at 2130837776 it is one below
     * notification_template_icon_bg. The two together close the numeric range of this class.
     */
    public static final int yd_finish_button_bg = 2130837776;

    static {
        // The assignments read no other field, so their order inside this block has no effect on
        // the resulting values.
        already_finish_drawable = 2130837576;
        already_finish_drawable_alld = 2130837577;
        already_finish_drawable_unplsh = 2130837578;
        empty_photo = 2130837649;
        ic_scoll_down = 2130837664;
        ic_scoll_up = 2130837665;
        indicator_input_error = 2130837689;
        report_autocomplete_icon = 2130837701;
        report_autocomplete_icon_disabled = 2130837702;
        report_sign_bg = 2130837721;
        // The assigned value 2130837767 sits inside the range of the inline fields, so being set
        // here rather than inline does not change where it falls in the numbering.
        transparent = 2130837767;
        un_entering_drawable = 2130837770;
        un_finish_drawable = 2130837771;
    }
}
