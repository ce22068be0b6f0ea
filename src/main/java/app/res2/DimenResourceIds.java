/*
 * Holds a fixed table of named int identifiers, one public static final field per name, with no
 * methods and no mutable state. Callers only read the fields, so the class works as a lookup by
 * name: code elsewhere writes DimenResourceIds.dp_10 rather than the bare number 2131361992. Every
 * value lies between 2131361792 and 2131362103, no two fields share a value, and the range has
 * gaps. Most fields get their value in the declaration and are compile-time constants. Five are
 * blank finals filled in by the static initializer at the end, which changes how other code sees
 * them.
 */
package app.res2;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so the compiler adds a
 * public no-argument one, and an instance would carry no data because every field is static.
 */
public final class DimenResourceIds {
    /**
     * Fields are listed in alphabetical order of name, not by value, so numeric neighbours are
     * scattered: this field holds 2131361805 while the next holds 2131361793. A field initialised
     * with a literal like this is a constant variable, so the compiler copies 2131361805 into
     * every class that reads it. A changed number here only reaches callers that are recompiled
     * too.
     */
    public static final int abc_action_bar_content_inset_material = 2131361805;
    public static final int abc_action_bar_default_height_material = 2131361793;
    public static final int abc_action_bar_default_padding_end_material = 2131361806;
    public static final int abc_action_bar_default_padding_start_material = 2131361807;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131361818;
    public static final int abc_action_bar_overflow_padding_end_material = 2131361819;
    public static final int abc_action_bar_overflow_padding_start_material = 2131361820;
    public static final int abc_action_bar_progress_bar_size = 2131361794;
    public static final int abc_action_bar_stacked_max_height = 2131361821;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361822;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361823;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131361824;
    public static final int abc_action_button_min_height_material = 2131361825;
    public static final int abc_action_button_min_width_material = 2131361826;
    public static final int abc_action_button_min_width_overflow_material = 2131361827;
    /**
     * Holds the smallest value in the class, 2131361792. The values from here up to 2131361815 are
     * spread among names starting abc_ and design_, rather than following the name order.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131361792;
    public static final int abc_button_inset_horizontal_material = 2131361828;
    public static final int abc_button_inset_vertical_material = 2131361829;
    public static final int abc_button_padding_horizontal_material = 2131361830;
    public static final int abc_button_padding_vertical_material = 2131361831;
    public static final int abc_config_prefDialogWidth = 2131361797;
    public static final int abc_control_corner_material = 2131361832;
    public static final int abc_control_inset_material = 2131361833;
    public static final int abc_control_padding_material = 2131361834;
    public static final int abc_dialog_fixed_height_major = 2131361798;
    public static final int abc_dialog_fixed_height_minor = 2131361799;
    public static final int abc_dialog_fixed_width_major = 2131361800;
    public static final int abc_dialog_fixed_width_minor = 2131361801;
    public static final int abc_dialog_list_padding_vertical_material = 2131361835;
    public static final int abc_dialog_min_width_major = 2131361802;
    public static final int abc_dialog_min_width_minor = 2131361803;
    public static final int abc_dialog_padding_material = 2131361836;
    public static final int abc_dialog_padding_top_material = 2131361837;
    public static final int abc_disabled_alpha_material_dark = 2131361838;
    public static final int abc_disabled_alpha_material_light = 2131361839;
    public static final int abc_dropdownitem_icon_width = 2131361840;
    public static final int abc_dropdownitem_text_padding_left = 2131361841;
    public static final int abc_dropdownitem_text_padding_right = 2131361842;
    public static final int abc_edit_text_inset_bottom_material = 2131361843;
    public static final int abc_edit_text_inset_horizontal_material = 2131361844;
    public static final int abc_edit_text_inset_top_material = 2131361845;
    public static final int abc_floating_window_z = 2131361846;
    public static final int abc_list_item_padding_horizontal_material = 2131361847;
    public static final int abc_panel_menu_list_width = 2131361848;
    public static final int abc_search_view_preferred_width = 2131361849;
    public static final int abc_search_view_text_min_width = 2131361804;
    public static final int abc_seekbar_track_background_height_material = 2131361850;
    public static final int abc_seekbar_track_progress_height_material = 2131361851;
    public static final int abc_select_dialog_padding_start_material = 2131361852;
    public static final int abc_switch_padding = 2131361815;
    public static final int abc_text_size_body_1_material = 2131361853;
    public static final int abc_text_size_body_2_material = 2131361854;
    public static final int abc_text_size_button_material = 2131361855;
    public static final int abc_text_size_caption_material = 2131361856;
    public static final int abc_text_size_display_1_material = 2131361857;
    public static final int abc_text_size_display_2_material = 2131361858;
    public static final int abc_text_size_display_3_material = 2131361859;
    public static final int abc_text_size_display_4_material = 2131361860;
    public static final int abc_text_size_headline_material = 2131361861;
    public static final int abc_text_size_large_material = 2131361862;
    public static final int abc_text_size_medium_material = 2131361863;
    public static final int abc_text_size_menu_material = 2131361864;
    public static final int abc_text_size_small_material = 2131361865;
    public static final int abc_text_size_subhead_material = 2131361866;
    public static final int abc_text_size_subtitle_material_toolbar = 2131361795;
    public static final int abc_text_size_title_material = 2131361867;
    public static final int abc_text_size_title_material_toolbar = 2131361796;
    public static final int actions_img = 2131361868;
    public static final int actions_spacing = 2131361869;
    public static final int actions_spacing_error = 2131361870;
    /**
     * Its value 2131361817 lies in the low block near the abc_ names, while
     * activity_vertical_margin on the next line holds 2131361871. Two names that read like a pair
     * are therefore not adjacent numbers, and nothing in this class links one to the other.
     */
    public static final int activity_horizontal_margin = 2131361817;
    public static final int activity_vertical_margin = 2131361871;
    public static final int cardview_compat_inset_shadow = 2131361872;
    public static final int cardview_default_elevation = 2131361873;
    public static final int cardview_default_radius = 2131361874;
    public static final int common_length_actionbar_button_size_30dp = 2131361875;
    public static final int common_length_actionbar_button_size_30dp_custom = 2131361876;
    public static final int common_length_actionbar_height = 2131361877;
    public static final int common_length_actionbar_height_custom = 2131361878;
    public static final int common_length_float_button_size_75dp = 2131361879;
    public static final int common_length_float_button_size_75dp_custom = 2131361880;
    /**
     * Declared without an initializer, this is a blank final that the static block at the end sets
     * to 2131361881, which slots between its neighbours 2131361880 and 2131361882. Because the
     * value is not in the declaration, it is not a constant variable. Readers in other classes
     * load it at run time, which first forces this class to initialise, and it cannot serve as a
     * switch case label or an annotation element value, unlike the literal-initialised fields
     * around it.
     */
    public static final int common_length_function_button_size_60dp;
    /**
     * The _big, _custom and _middle variants each have their own identifier, here 2131361882 to
     * 2131361884. Choosing a variant means choosing a different number, not adjusting this one.
     */
    public static final int common_length_function_button_size_60dp_big = 2131361882;
    public static final int common_length_function_button_size_60dp_custom = 2131361883;
    public static final int common_length_function_button_size_60dp_middle = 2131361884;
    public static final int common_length_line_height_70dp = 2131361885;
    public static final int common_length_line_height_70dp_custom = 2131361886;
    public static final int common_length_little_button_size_16dp = 2131361887;
    public static final int common_length_little_button_size_16dp_custom = 2131361888;
    public static final int common_length_little_button_size_27dp = 2131361889;
    public static final int common_length_little_button_size_27dp_custom = 2131361890;
    /**
     * The number inside a name such as common_space_10dp is part of the name only. The field's
     * value is the identifier 2131361891, not 10.
     */
    public static final int common_space_10dp = 2131361891;
    public static final int common_space_12dp = 2131361892;
    public static final int common_space_13dp = 2131361893;
    public static final int common_space_15dp = 2131361894;
    public static final int common_space_1dp = 2131361895;
    public static final int common_space_20dp = 2131361896;
    public static final int common_space_25dp = 2131361897;
    public static final int common_space_27dp = 2131361898;
    public static final int common_space_28dp = 2131361899;
    public static final int common_space_28dp_big = 2131361900;
    public static final int common_space_28dp_custom = 2131361901;
    public static final int common_space_28dp_middle = 2131361902;
    public static final int common_space_2dp = 2131361903;
    public static final int common_space_30dp = 2131361904;
    public static final int common_space_30dp_big = 2131361905;
    public static final int common_space_30dp_custom = 2131361906;
    public static final int common_space_30dp_middle = 2131361907;
    public static final int common_space_50dp = 2131361908;
    public static final int common_space_50dp_big = 2131361909;
    public static final int common_space_50dp_middle = 2131361910;
    public static final int common_space_5dp = 2131361911;
    public static final int common_space_6dp = 2131361912;
    public static final int common_space_8dp = 2131361913;
    public static final int common_text_size_14sp = 2131361914;
    public static final int common_text_size_14sp_big = 2131361915;
    public static final int common_text_size_14sp_custom = 2131361916;
    public static final int common_text_size_14sp_middle = 2131361917;
    public static final int common_text_size_15sp = 2131361918;
    public static final int common_text_size_15sp_big = 2131361919;
    public static final int common_text_size_15sp_custom = 2131361920;
    public static final int common_text_size_15sp_middle = 2131361921;
    public static final int common_text_size_16sp = 2131361922;
    public static final int common_text_size_16sp_big = 2131361923;
    public static final int common_text_size_16sp_custom = 2131361924;
    public static final int common_text_size_16sp_middle = 2131361925;
    public static final int common_text_size_18sp = 2131361926;
    public static final int common_text_size_18sp_big = 2131361927;
    public static final int common_text_size_18sp_custom = 2131361928;
    public static final int common_text_size_18sp_middle = 2131361929;
    /**
     * Another blank final, set to 2131361930 in the static block, with the same consequences as
     * common_length_function_button_size_60dp. It therefore behaves differently from its _big,
     * _custom and _middle siblings, which are constants.
     */
    public static final int common_text_size_21sp;
    public static final int common_text_size_21sp_big = 2131361931;
    public static final int common_text_size_21sp_custom = 2131361932;
    public static final int common_text_size_21sp_middle = 2131361933;
    public static final int common_text_size_23sp = 2131361934;
    public static final int common_text_size_23sp_big = 2131361935;
    public static final int common_text_size_23sp_custom = 2131361936;
    public static final int common_text_size_23sp_middle = 2131361937;
    public static final int common_text_size_25sp = 2131361938;
    public static final int common_text_size_25sp_big = 2131361939;
    public static final int common_text_size_25sp_custom = 2131361940;
    public static final int common_text_size_25sp_middle = 2131361941;
    public static final int common_text_size_27sp = 2131361942;
    public static final int common_text_size_27sp_big = 2131361943;
    public static final int common_text_size_27sp_custom = 2131361944;
    public static final int common_text_size_27sp_middle = 2131361945;
    public static final int common_text_size_53sp = 2131361946;
    public static final int common_text_size_53sp_big = 2131361947;
    public static final int common_text_size_53sp_custom = 2131361948;
    public static final int common_text_size_53sp_middle = 2131361949;
    /**
     * Blank final set to 2131361950 in the static block, while custom_dialog_width_custom on the
     * next line is the constant 2131361951. Code that needs a constant expression can use the
     * second field but not the first.
     */
    public static final int custom_dialog_width;
    public static final int custom_dialog_width_custom = 2131361951;
    public static final int dcdx_add_textsize = 2131361952;
    public static final int dcdx_dcid_radiobutton_textsize = 2131361953;
    public static final int dcdx_dctype_describe_height = 2131361954;
    public static final int dcdx_listitem_textsize_large = 2131361955;
    public static final int dcdx_listitem_textsize_middle = 2131361956;
    public static final int dcdx_listitem_textsize_small = 2131361957;
    public static final int dcdx_listview_item_delete = 2131361958;
    public static final int dcdx_listview_item_icon = 2131361959;
    public static final int dcdx_listview_item_texthide_height = 2131361960;
    public static final int dcdx_listview_item_texthide_textsize = 2131361961;
    /**
     * Values skip from 2131361961 to 2131361965 here, and 2131361968 is skipped between
     * design_fab_border_width and design_fab_elevation. No field in this class holds the skipped
     * numbers.
     */
    public static final int default_pref_shadow_width = 2131361965;
    public static final int design_appbar_elevation = 2131361966;
    public static final int design_fab_border_width = 2131361967;
    public static final int design_fab_elevation = 2131361969;
    public static final int design_fab_size_mini = 2131361970;
    public static final int design_fab_size_normal = 2131361971;
    public static final int design_fab_translation_z_pressed = 2131361972;
    public static final int design_navigation_elevation = 2131361973;
    public static final int design_navigation_icon_padding = 2131361974;
    public static final int design_navigation_icon_size = 2131361975;
    public static final int design_navigation_max_width = 2131361976;
    public static final int design_navigation_padding_bottom = 2131361977;
    public static final int design_navigation_separator_vertical_padding = 2131361978;
    public static final int design_snackbar_action_inline_max_width = 2131361808;
    public static final int design_snackbar_background_corner_radius = 2131361809;
    public static final int design_snackbar_elevation = 2131361979;
    public static final int design_snackbar_extra_spacing_horizontal = 2131361810;
    public static final int design_snackbar_max_width = 2131361811;
    public static final int design_snackbar_min_width = 2131361812;
    public static final int design_snackbar_padding_horizontal = 2131361980;
    public static final int design_snackbar_padding_vertical = 2131361981;
    public static final int design_snackbar_padding_vertical_2lines = 2131361813;
    public static final int design_snackbar_text_size = 2131361982;
    public static final int design_tab_max_width = 2131361983;
    public static final int design_tab_scrollable_min_width = 2131361814;
    public static final int design_tab_text_size = 2131361984;
    public static final int design_tab_text_size_2line = 2131361985;
    public static final int disabled_alpha_material_dark = 2131361986;
    public static final int disabled_alpha_material_light = 2131361987;
    public static final int divider_large_size = 2131361988;
    public static final int divider_size = 2131361989;
    /**
     * For dp_0 the suffix is 0 but the value is 2131361990, so a check such as value == 0 on this
     * field is false. In every field here, the number in the name differs from the stored
     * identifier.
     */
    public static final int dp_0 = 2131361990;
    public static final int dp_1 = 2131361991;
    public static final int dp_10 = 2131361992;
    /**
     * Ordering is by string, so dp_100 comes right after dp_10, and dp_2 only comes after dp_180.
     */
    public static final int dp_100 = 2131361993;
    public static final int dp_12 = 2131361994;
    public static final int dp_15 = 2131361995;
    /**
     * 2131361996 is skipped between dp_15 and dp_16, so the dp_ values are not contiguous. Further
     * gaps at 2131362005, 2131362008 and 2131362010 fall between dp_30 and dp_48.
     */
    public static final int dp_16 = 2131361997;
    public static final int dp_180 = 2131361998;
    public static final int dp_2 = 2131361999;
    public static final int dp_20 = 2131362000;
    public static final int dp_24 = 2131362001;
    public static final int dp_250 = 2131362002;
    public static final int dp_3 = 2131362003;
    public static final int dp_30 = 2131362004;
    public static final int dp_4 = 2131362006;
    public static final int dp_40 = 2131362007;
    public static final int dp_45 = 2131362009;
    public static final int dp_48 = 2131362011;
    public static final int dp_5 = 2131362012;
    public static final int dp_50 = 2131362013;
    public static final int dp_530 = 2131362014;
    /**
     * Blank final set to 2131362015 in the static block, between dp_530 at 2131362014 and dp_60 at
     * 2131362016, so it is not a compile-time constant like its neighbours.
     */
    public static final int dp_560;
    public static final int dp_60 = 2131362016;
    public static final int dp_7 = 2131362017;
    public static final int dp_70 = 2131362018;
    public static final int dp_8 = 2131362019;
    public static final int dp_9 = 2131362020;
    public static final int et_width = 2131362021;
    public static final int global_textsize = 2131362022;
    public static final int highlight_alpha_material_colored = 2131362023;
    public static final int highlight_alpha_material_dark = 2131362024;
    public static final int highlight_alpha_material_light = 2131362025;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362026;
    public static final int margin_right_2 = 2131362027;
    /**
     * 2131362028 and 2131362029 are skipped between margin_right_2 and this field.
     */
    public static final int notification_large_icon_height = 2131362030;
    public static final int notification_large_icon_width = 2131362031;
    public static final int notification_subtext_size = 2131362032;
    public static final int paddingTop_8 = 2131362033;
    public static final int padding_5 = 2131362034;
    public static final int pickerview_textsize = 2131362035;
    public static final int pickerview_topbar_btn_textsize = 2131362036;
    public static final int pickerview_topbar_height = 2131362037;
    public static final int pickerview_topbar_padding = 2131362038;
    public static final int pickerview_topbar_title_textsize = 2131362039;
    public static final int report_actionbar_menu_width = 2131362040;
    public static final int report_add_page_title_directorytext_textsize = 2131362041;
    public static final int report_add_page_title_textsize = 2131362042;
    public static final int report_add_page_title_width = 2131362043;
    public static final int report_btn_spacing_left = 2131362044;
    public static final int report_btn_spacing_right = 2131362045;
    public static final int report_button_padding_h = 2131362046;
    public static final int report_button_spacing_left = 2131362047;
    public static final int report_button_spacing_right = 2131362048;
    public static final int report_compenent_spacing_left = 2131362049;
    public static final int report_extradiogroup_paddingleft = 2131362050;
    public static final int report_group_spacing_v = 2131362051;
    public static final int report_label_spacing_bottom = 2131362052;
    public static final int report_label_spacing_left = 2131362053;
    public static final int report_label_spacing_right = 2131362054;
    public static final int report_label_spacing_top = 2131362055;
    public static final int report_radio_spacing_bottom = 2131362056;
    public static final int report_radio_spacing_left = 2131362057;
    public static final int report_radio_spacing_right = 2131362058;
    public static final int report_radio_spacing_top = 2131362059;
    public static final int report_right_add_del = 2131362060;
    public static final int report_right_littleTitle_textsize = 2131362061;
    public static final int report_right_next_finish = 2131362062;
    public static final int report_right_title_textsize = 2131362063;
    public static final int report_row_height = 2131362064;
    public static final int report_row_height_x2 = 2131362065;
    public static final int report_row_spacing_h = 2131362066;
    public static final int report_row_spacing_v = 2131362067;
    public static final int report_sign_height = 2131362068;
    /**
     * Blank final set to 2131362069 in the static block, the value between report_sign_height at
     * 2131362068 and report_suffixText_maxWidth at 2131362070. Unlike report_sign_height, it
     * cannot be used where a constant expression is required.
     */
    public static final int report_sign_width;
    public static final int report_suffixText_maxWidth = 2131362070;
    public static final int report_suffix_spacing_bottom = 2131362071;
    public static final int report_suffix_spacing_left = 2131362072;
    public static final int report_suffix_spacing_right = 2131362073;
    public static final int report_text_maxWidth = 2131362074;
    public static final int report_textsize_content = 2131362075;
    public static final int report_textsize_leftlist = 2131362076;
    public static final int report_textsize_leftlist_small = 2131362077;
    public static final int report_textsize_leftlist_tiny = 2131362078;
    public static final int report_textsize_tips = 2131362079;
    public static final int report_textsize_tips_small = 2131362080;
    public static final int report_textsize_title = 2131362081;
    public static final int report_textview_minwidth = 2131362082;
    /**
     * 2131362083 is skipped between report_textview_minwidth and this field.
     */
    public static final int report_title_spacing_h = 2131362084;
    public static final int report_title_spacing_v = 2131362085;
    public static final int report_widget_button_textsize = 2131362086;
    public static final int right_right_2table_mark = 2131362087;
    /**
     * The sp_ fields follow the same pattern as the dp_ ones: sp_12 holds 2131362088, not 12. The
     * numbers 2131362092 and 2131362095 are skipped around sp_18 and sp_22.
     */
    public static final int sp_12 = 2131362088;
    public static final int sp_13 = 2131362089;
    public static final int sp_15 = 2131362090;
    public static final int sp_16 = 2131362091;
    public static final int sp_18 = 2131362093;
    public static final int sp_22 = 2131362094;
    public static final int table2_text_lineSpacing = 2131362096;
    public static final int table2_text_size = 2131362097;
    public static final int tooltip_textsize = 2131362098;
    public static final int viewport_left_width = 2131362099;
    public static final int width_100 = 2131362100;
    public static final int width_200 = 2131362101;
    public static final int width_50 = 2131362102;
    /**
     * Holds the largest value in the class, 2131362103. Because width_80 sorts after width_50 by
     * name, the last-listed field is not the one with the largest number in its name.
     */
    public static final int width_80 = 2131362103;

    static {
        // The static initializer runs once, when the class is initialised, and assigns each of the
        // five blank finals exactly once. The compiler rejects the class if any of these
        // assignments is removed or repeated, so every blank final declared above needs its line
        // here. The literal-initialised fields are constant variables and are set before this
        // block runs, so the order of these assignments affects nothing else.
        common_length_function_button_size_60dp = 2131361881;
        common_text_size_21sp = 2131361930;
        custom_dialog_width = 2131361950;
        dp_560 = 2131362015;
        // Like the other four, this assignment is a plain int literal. Written in the declaration
        // instead, it would make the field a compile-time constant that callers copy in when they
        // are compiled, rather than read from this class at run time.
        report_sign_width = 2131362069;
    }
}
