/*
 * Holds a fixed table of named int constants and nothing else: no methods, no instance state, and
 * no code runs at load beyond assigning these literals. Callers read the values only through the
 * class name, for example StringIds.app_name. Every field is a static final int set from a
 * literal, so it is a compile-time constant. javac copies its value into each class that reads it,
 * so changing a number here affects a caller only after that caller is recompiled. The values are
 * pairwise distinct, and all of them are smaller than every value in ViewIds.
 */
package app.res2;

/**
 * Declared final, so it cannot be subclassed; since its fields are compile-time constants, they
 * can also serve as case labels in a switch.
 */
public final class StringIds {
    /**
     * Fields are declared in name order, not value order. The abc_ run holds nineteen consecutive
     * values, from 2131230720 here to 2131230738 at abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_capital_off = 2131230728;
    public static final int abc_capital_on = 2131230729;
    public static final int abc_search_hint = 2131230730;
    public static final int abc_searchview_description_clear = 2131230731;
    public static final int abc_searchview_description_query = 2131230732;
    public static final int abc_searchview_description_search = 2131230733;
    public static final int abc_searchview_description_submit = 2131230734;
    public static final int abc_searchview_description_voice = 2131230735;
    public static final int abc_shareactionprovider_share_with = 2131230736;
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_toolbar_collapse_description = 2131230738;
    /**
     * A field with this same name also exists in ViewIds (2131624394). A static import of both
     * classes makes the bare name ambiguous, so qualify it with the class name.
     */
    public static final int action_settings = 2131230748;
    public static final int album = 2131230749;
    public static final int app_name = 2131230751;
    public static final int appbar_scrolling_view_behavior = 2131230752;
    public static final int camera_dialog_title = 2131230753;
    public static final int catalog = 2131230754;
    public static final int catalog_mark = 2131230755;
    public static final int catalog_tip1 = 2131230756;
    public static final int catalog_userful = 2131230757;
    public static final int character_counter_pattern = 2131230758;
    /**
     * The values skip from 2131230758 on the line above to 2131230771 here. No field in this class
     * uses the numbers between them.
     */
    public static final int load_plugin_need_init_error = 2131230771;
    public static final int path = 2131230772;
    /**
     * The pickerview_ run takes the consecutive values 2131230740 to 2131230747. These are lower
     * than the values of album through path, which are declared above it, because ordering follows
     * the name.
     */
    public static final int pickerview_cancel = 2131230740;
    public static final int pickerview_day = 2131230741;
    public static final int pickerview_hours = 2131230742;
    public static final int pickerview_minutes = 2131230743;
    public static final int pickerview_month = 2131230744;
    public static final int pickerview_seconds = 2131230745;
    public static final int pickerview_submit = 2131230746;
    public static final int pickerview_year = 2131230747;
    /**
     * The report_ fields mostly ascend by one, but the run skips some numbers. For example,
     * report_empty_string is 2131230780 and report_image_search is 2131230783.
     */
    public static final int report_autocomplete_btn_query = 2131230774;
    public static final int report_autocomplete_hint = 2131230775;
    public static final int report_autocomplete_hint_empty = 2131230776;
    public static final int report_autocomplete_wrong = 2131230777;
    public static final int report_back_message = 2131230778;
    public static final int report_back_title = 2131230779;
    public static final int report_empty_string = 2131230780;
    public static final int report_image_search = 2131230783;
    public static final int report_item_disabled = 2131230784;
    public static final int report_label_dync_add = 2131230785;
    public static final int report_label_dync_calcle = 2131230786;
    public static final int report_label_dync_del = 2131230787;
    public static final int report_label_dync_ok = 2131230788;
    public static final int report_label_groupname = 2131230789;
    public static final int report_label_hint = 2131230790;
    public static final int report_label_key = 2131230791;
    public static final int report_label_keyvalue_connect = 2131230792;
    public static final int report_label_suffix = 2131230793;
    public static final int report_label_text = 2131230794;
    public static final int report_label_value = 2131230795;
    public static final int report_progressing = 2131230796;
    public static final int report_sign_filename_format = 2131230799;
    public static final int report_spinner_empty_value = 2131230800;
    public static final int report_spinner_empty_value_canedit = 2131230801;
    public static final int setting_update_error = 2131230802;
    /**
     * This value, 2131230739, falls between abc_toolbar_collapse_description (2131230738) and
     * pickerview_cancel (2131230740), even though the field is declared near the end.
     */
    public static final int status_bar_notification_info_overflow = 2131230739;
    /**
     * This is the largest value in the class, 2131230807.
     */
    public static final int viewpager_indicator = 2131230807;

}
