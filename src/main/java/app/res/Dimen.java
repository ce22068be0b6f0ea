/*
 * Collects the app's dimension resource identifiers as int constants, each taken by name from the
 * matching R.dimen entry, so layout code can write Dimen.<name>. A value here is an identifier,
 * not a length in pixels; to turn it into a size, code looks it up in the Android resources, which
 * convert dp and sp units for the device. There are no methods or mutable state; every field is
 * static and final, and no call order applies.
 */
package app.res;

/**
 * The class is final, so it cannot be subclassed; with no constructor declared, the implicit
 * public one still allows instances, though they carry no state.
 */
public final class Dimen {
    //公共字体大小和间距大小
    public static final int global_textsize = R.dimen.global_textsize;

    //宽高
    public static final int dp_50 = R.dimen.dp_50;
    /**
     * The digits in a dp_ name belong to the resource key, not to any value the code reads:
     * Dimen.dp_48 yields an identifier, not the number 48. If the resource's size is edited, this
     * name stays the same, so callers must not rely on the digits.
     */
    public static final int dp_48 = R.dimen.dp_48;
    public static final int dp_24 = R.dimen.dp_24;
    public static final int dp_30 = R.dimen.dp_30;
    public static final int dp_16 = R.dimen.dp_16;
    public static final int dp_100 = R.dimen.dp_100;
    /**
     * Pairs by prefix with Color.dcdx_dctype_describe_height_background_color; the two are
     * separate resources of different types.
     */
    public static final int dcdx_dctype_describe_height = R.dimen.dcdx_dctype_describe_height;

    //间距
    public static final int dp_12 = R.dimen.dp_12;
    /**
     * The spacing entries are not in numeric order (dp_9 and dp_20 come after dp_0). Order carries
     * no meaning here, since every field is reached by name.
     */
    public static final int dp_10 = R.dimen.dp_10;
    public static final int dp_8 = R.dimen.dp_8;
    public static final int dp_7 = R.dimen.dp_7;
    public static final int dp_5 = R.dimen.dp_5;
    public static final int dp_4 = R.dimen.dp_4;
    public static final int dp_3 = R.dimen.dp_3;
    public static final int dp_2 = R.dimen.dp_2;
    public static final int dp_1 = R.dimen.dp_1;
    /**
     * dp_0 still names a resource, so at this level it is an identifier like any other; the size
     * it resolves to comes from the resource, not from this code.
     */
    public static final int dp_0 = R.dimen.dp_0;
    public static final int dp_9 = R.dimen.dp_9;
    public static final int dp_20 = R.dimen.dp_20;

    //字体大小
    public static final int sp_22 = R.dimen.sp_22;
    /**
     * sp_ entries share the int type with dp_ ones, so nothing stops a caller from passing a text
     * size where a spacing is expected; the prefix is the only guide.
     */
    public static final int sp_18 = R.dimen.sp_18;
    public static final int sp_16 = R.dimen.sp_16;

    //dcdx
    public static final int dcdx_add_textsize = R.dimen.dcdx_add_textsize;
    /**
     * The dcdx_ entries are grouped only by their shared prefix; each is its own R.dimen key and
     * can change independently of the others.
     */
    public static final int dcdx_listview_item_icon = R.dimen.dcdx_listview_item_icon;
    public static final int dcdx_listview_item_delete = R.dimen.dcdx_listview_item_delete;
    public static final int dcdx_listitem_textsize_middle = R.dimen.dcdx_listitem_textsize_middle;
    public static final int dcdx_listitem_textsize_large = R.dimen.dcdx_listitem_textsize_large;
    public static final int dcdx_listitem_textsize_small = R.dimen.dcdx_listitem_textsize_small;
    public static final int dcdx_listview_item_texthide_textsize = R.dimen.dcdx_listview_item_texthide_textsize;
    public static final int dcdx_listview_item_texthide_height = R.dimen.dcdx_listview_item_texthide_height;
    public static final int dcdx_dcid_radiobutton_textsize = R.dimen.dcdx_dcid_radiobutton_textsize;

    /**
     * These margin keys are plain R.dimen entries like the rest; nothing here applies them to any
     * activity.
     */
    public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
    public static final int activity_vertical_margin = R.dimen.activity_vertical_margin;

    /**
     * The common_space_ entries are separate resources from the dp_ ones with matching digits,
     * such as common_space_10dp and dp_10. Their values may differ, and editing one leaves the
     * other as it was.
     */
    public static final int common_space_1dp = R.dimen.common_space_1dp;
    public static final int common_space_2dp = R.dimen.common_space_2dp;
    public static final int common_space_5dp = R.dimen.common_space_5dp;
    public static final int common_space_6dp = R.dimen.common_space_6dp;
    public static final int common_space_8dp = R.dimen.common_space_8dp;
    public static final int common_space_10dp = R.dimen.common_space_10dp;
    public static final int common_space_12dp = R.dimen.common_space_12dp;
    public static final int common_space_13dp = R.dimen.common_space_13dp;
    public static final int common_space_15dp = R.dimen.common_space_15dp;


    /**
     * This base text-size family covers nine steps: 14, 15, 16, 18, 21, 23, 25, 27 and 53 sp, as
     * named.
     */
    public static final int common_text_size_14sp = R.dimen.common_text_size_14sp;
    public static final int common_text_size_15sp = R.dimen.common_text_size_15sp;
    public static final int common_text_size_16sp = R.dimen.common_text_size_16sp;
    public static final int common_text_size_18sp = R.dimen.common_text_size_18sp;
    public static final int common_text_size_21sp = R.dimen.common_text_size_21sp;
    public static final int common_text_size_23sp = R.dimen.common_text_size_23sp;
    public static final int common_text_size_25sp = R.dimen.common_text_size_25sp;
    public static final int common_text_size_27sp = R.dimen.common_text_size_27sp;
    public static final int common_text_size_53sp = R.dimen.common_text_size_53sp;

    /**
     * This key names the action bar button size; a separate _custom form appears further down.
     */
    public static final int common_length_actionbar_button_size_30dp = R.dimen.common_length_actionbar_button_size_30dp;

    public static final int common_space_20dp = R.dimen.common_space_20dp;
    public static final int common_space_25dp = R.dimen.common_space_25dp;

    /**
     * Each suffixed variant (_middle, _big, _custom) is its own R.dimen key with its own
     * identifier, so common_text_size_15sp and common_text_size_15sp_middle can be edited
     * independently.
     */
    public static final int common_text_size_15sp_middle = R.dimen.common_text_size_15sp_middle;



    /**
     * The 28dp entry is listed before 27dp; each is resolved by name, so their order does not
     * matter.
     */
    public static final int common_space_28dp = R.dimen.common_space_28dp;
    public static final int common_space_27dp = R.dimen.common_space_27dp;

    public static final int common_length_little_button_size_27dp = R.dimen.common_length_little_button_size_27dp;
    public static final int common_length_function_button_size_60dp = R.dimen.common_length_function_button_size_60dp;

    /**
     * Together with common_text_size_15sp_middle above, these make the _middle family the same
     * nine sizes as the base family.
     */
    public static final int common_text_size_14sp_middle = R.dimen.common_text_size_14sp_middle;
    public static final int common_text_size_16sp_middle = R.dimen.common_text_size_16sp_middle;
    public static final int common_text_size_18sp_middle = R.dimen.common_text_size_18sp_middle;
    public static final int common_text_size_21sp_middle = R.dimen.common_text_size_21sp_middle;
    public static final int common_text_size_23sp_middle = R.dimen.common_text_size_23sp_middle;
    public static final int common_text_size_25sp_middle = R.dimen.common_text_size_25sp_middle;
    public static final int common_text_size_27sp_middle = R.dimen.common_text_size_27sp_middle;
    public static final int common_text_size_53sp_middle = R.dimen.common_text_size_53sp_middle;

    public static final int common_space_30dp_middle = R.dimen.common_space_30dp_middle;

    /**
     * This key has a separate counterpart, custom_dialog_width_custom, near the end of the class;
     * the two do not share a value.
     */
    public static final int custom_dialog_width = R.dimen.custom_dialog_width;

    public static final int common_space_28dp_middle = R.dimen.common_space_28dp_middle;

    public static final int common_length_little_button_size_16dp = R.dimen.common_length_little_button_size_16dp;
    public static final int common_length_function_button_size_60dp_middle = R.dimen.common_length_function_button_size_60dp_middle;

    /**
     * The _big family lists all nine sizes in one block, from 14sp to 53sp.
     */
    public static final int common_text_size_14sp_big = R.dimen.common_text_size_14sp_big;
    public static final int common_text_size_15sp_big = R.dimen.common_text_size_15sp_big;
    public static final int common_text_size_16sp_big = R.dimen.common_text_size_16sp_big;
    public static final int common_text_size_18sp_big = R.dimen.common_text_size_18sp_big;
    public static final int common_text_size_21sp_big = R.dimen.common_text_size_21sp_big;
    public static final int common_text_size_23sp_big = R.dimen.common_text_size_23sp_big;
    public static final int common_text_size_25sp_big = R.dimen.common_text_size_25sp_big;
    public static final int common_text_size_27sp_big = R.dimen.common_text_size_27sp_big;
    public static final int common_text_size_53sp_big = R.dimen.common_text_size_53sp_big;

    public static final int common_space_50dp_middle = R.dimen.common_space_50dp_middle;


    public static final int common_space_30dp = R.dimen.common_space_30dp;

    public static final int common_space_50dp = R.dimen.common_space_50dp;

    public static final int common_space_28dp_big = R.dimen.common_space_28dp_big;

    /**
     * This _custom variant of the action bar button size is independent of
     * common_length_actionbar_button_size_30dp.
     */
    public static final int common_length_actionbar_button_size_30dp_custom = R.dimen.common_length_actionbar_button_size_30dp_custom;
    public static final int common_length_function_button_size_60dp_big = R.dimen.common_length_function_button_size_60dp_big;

    public static final int common_text_size_16sp_custom = R.dimen.common_text_size_16sp_custom;
    public static final int common_text_size_18sp_custom = R.dimen.common_text_size_18sp_custom;
    public static final int common_text_size_21sp_custom = R.dimen.common_text_size_21sp_custom;
    public static final int common_text_size_23sp_custom = R.dimen.common_text_size_23sp_custom;
    public static final int common_text_size_25sp_custom = R.dimen.common_text_size_25sp_custom;
    public static final int common_text_size_27sp_custom = R.dimen.common_text_size_27sp_custom;
    public static final int common_text_size_53sp_custom = R.dimen.common_text_size_53sp_custom;

    public static final int common_space_30dp_big = R.dimen.common_space_30dp_big;
    public static final int common_space_50dp_big = R.dimen.common_space_50dp_big;

    /**
     * The plain and _custom action bar heights are two separate keys; code that uses one is
     * unaffected when the other changes.
     */
    public static final int common_length_actionbar_height = R.dimen.common_length_actionbar_height;
    public static final int common_length_actionbar_height_custom = R.dimen.common_length_actionbar_height_custom;

    public static final int common_space_28dp_custom = R.dimen.common_space_28dp_custom;
    public static final int common_length_little_button_size_27dp_custom = R.dimen.common_length_little_button_size_27dp_custom;
    public static final int common_length_function_button_size_60dp_custom = R.dimen.common_length_function_button_size_60dp_custom;

    /**
     * With 14sp and 15sp here, the _custom text sizes cover the same nine steps as the base,
     * _middle and _big families, though they are split across two places in the class.
     */
    public static final int common_text_size_14sp_custom = R.dimen.common_text_size_14sp_custom;
    public static final int common_text_size_15sp_custom = R.dimen.common_text_size_15sp_custom;


    public static final int common_space_30dp_custom = R.dimen.common_space_30dp_custom;
    /**
     * The float button and line height keys each come in a plain form and a _custom form, declared
     * as separate fields.
     */
    public static final int common_length_float_button_size_75dp = R.dimen.common_length_float_button_size_75dp;
    public static final int common_length_float_button_size_75dp_custom = R.dimen.common_length_float_button_size_75dp_custom;
    public static final int common_length_line_height_70dp = R.dimen.common_length_line_height_70dp;
    public static final int common_length_little_button_size_16dp_custom = R.dimen.common_length_little_button_size_16dp_custom;
    public static final int common_length_line_height_70dp_custom = R.dimen.common_length_line_height_70dp_custom;

    public static final int custom_dialog_width_custom = R.dimen.custom_dialog_width_custom;
    /**
     * The cardview_ dimension keys match the cardview_ color keys in Color by prefix only; they
     * are dimension identifiers, not colors.
     */
    public static final int cardview_default_elevation = R.dimen.cardview_default_elevation;
    public static final int cardview_compat_inset_shadow = R.dimen.cardview_compat_inset_shadow;
    public static final int cardview_default_radius = R.dimen.cardview_default_radius;

    /**
     * This field closes the class as a plain R.dimen alias with no counterpart variant.
     */
    public static final int report_sign_height = R.dimen.report_sign_height;
}
