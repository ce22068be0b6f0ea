/*
 * Gathers the app's color resource identifiers as int constants, each copied by name from the
 * matching R.color entry, so other code can write Color.<name> instead of reaching into R
 * directly. The fields hold identifiers, not ARGB values, so a caller must resolve one through the
 * Android resources before drawing with it. Every field is public, static and final, and the class
 * has no methods, no mutable state and no call order to respect.
 */
package app.res;

/**
 * 颜色文件
 */
public final class Color {
    /**
     * Each field must name an R.color key that exists, spelled exactly the same, so a resource
     * that is removed or renamed shows up as a compile error here rather than at run time.
     */
    public static final int red_color = R.color.red_color;
    public static final int green_color = R.color.green_color;
    public static final int blue_color = R.color.blue_color;
    public static final int white_color = R.color.white_color;
    public static final int black_color = R.color.black_color;
    /**
     * The gray entries are distinct resources with distinct identifiers, but all are plain ints,
     * so the compiler cannot tell them apart: picking the wrong one compiles and runs without any
     * error.
     */
    public static final int gray_color = R.color.gray_color;
    public static final int gray_simple_color = R.color.gray_simple_color;
    public static final int gray_color_1 = R.color.gray_color_1;
    public static final int gray_deep_color = R.color.gray_deep_color;
    public static final int gray_cover_color = R.color.gray_cover_color;
    public static final int gray_cover_color2 = R.color.gray_cover_color2;
    public static final int white_transparent = R.color.white_transparent;
    public static final int yellow_color = R.color.yellow_color;
    /**
     * The text_color_ prefix is only a naming convention; nothing in the code ties these values to
     * text views, and they are passed around exactly like the other color identifiers.
     */
    public static final int text_color_black = R.color.text_color_black;
    public static final int text_color_black_title = R.color.text_color_black_title;
    public static final int text_color_gray = R.color.text_color_gray;
    public static final int text_color_gray_uneable = R.color.text_color_gray_uneable;
    public static final int text_color_gray_uneable_simple = R.color.text_color_gray_uneable_simple;
    public static final int text_color_maincolor = R.color.text_color_maincolor;
    public static final int text_color_red = R.color.text_color_red;
    public static final int text_color_white = R.color.text_color_white;
    public static final int text_color_secondcolor = R.color.text_color_secondcolor;
    /**
     * These four entries sit side by side but are independent constants; their order in the class
     * implies no ordering or ranking of their values.
     */
    public static final int un_entering_color = R.color.un_entering_color; //未录入
    public static final int un_finish_color = R.color.un_finish_color; //未完成
    public static final int already_finish_color = R.color.already_finish_color; //已完成
    public static final int already_upload_color = R.color.already_upload_color; //已上传

	//cardview相关
    public static final int cardview_dark_background = R.color.cardview_dark_background;
    /**
     * The cardview_ color keys have dimension counterparts in Dimen (cardview_default_elevation
     * and others); those are separate identifiers of a different resource type, not
     * interchangeable with these.
     */
    public static final int cardview_light_background = R.color.cardview_light_background;
    public static final int cardview_shadow_end_color = R.color.cardview_shadow_end_color;
    public static final int cardview_shadow_start_color = R.color.cardview_shadow_start_color;
    public static final int actionbar_textcolor = R.color.actionbar_textcolor;
    public static final int popup_window_button_textcolor = R.color.popup_window_button_textcolor;
    public static final int popup_window_title_textcolor = R.color.popup_window_title_textcolor;

    public static final int main_color = R.color.main_color; // 主题色
    public static final int main_color_deep = R.color.main_color_deep;// 深色对比色
    public static final int main_color_light = R.color.main_color_light;// 浅色对比色

    /**
     * The camelCase names below follow their R.color keys as they stand; the field name has to
     * match the key character for character, or the reference fails to compile.
     */
    public static final int colorActionBar = R.color.colorActionBar; //actionbar背景色
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorPrimaryDark = R.color.colorPrimaryDark;



    public static final int report_background_color = R.color.report_background_color; // 报送项背景色

	//actionbar相关
    public static final int actionbar_background_color = R.color.actionbar_background_color;

    /**
     * The style and text entries for buttons are separate resources, so a background color and a
     * text color can be changed on their own without affecting each other.
     */
    public static final int button_style_background_color = R.color.button_style_background_color;
    public static final int button_style_textcolor = R.color.button_style_textcolor;

    public static final int popup_window_background_color = R.color.popup_window_background_color;
    public static final int popup_window_button_background_color = R.color.popup_window_button_background_color;
    public static final int popup_window_title_background_color = R.color.popup_window_title_background_color;

    public static final int spinner_item_background_color = R.color.spinner_item_background_color;
    public static final int spinner_item_textcolor = R.color.spinner_item_textcolor;

    public static final int customdialog_button_cancel_bgcolor = R.color.customdialog_button_cancel_bgcolor;

    //edittext公用
    public static final int edittext_style_textcolor = R.color.edittext_style_textcolor;
    public static final int edittext_style_textcolorhint = R.color.edittext_style_textcolorhint;

    public static final int background_color = R.color.background_color;
    public static final int background_color_light = R.color.background_color_light;
    public static final int background_color_white = R.color.background_color_white;

    /**
     * Shares its prefix with Dimen.dcdx_dctype_describe_height; the two are different resource
     * types with separate identifiers, so neither can be used in place of the other.
     */
    public static final int dcdx_dctype_describe_height_background_color = R.color.dcdx_dctype_describe_height_background_color;

    /**
     * Entries named _selector are referenced here the same way as plain colors; whatever the
     * resource itself contains, the constant is only its int identifier.
     */
    public static final int text_color_selector = R.color.text_color_selector;
    public static final int fragment_left_item_textcolor_selector = R.color.fragment_left_item_textcolor_selector;
    public static final int question_content_textcolor = R.color.question_content_textcolor;
    public static final int question_title_textcolor = R.color.question_title_textcolor;
    public static final int dctype_text_color_selector = R.color.dctype_text_color_selector;

	//自定义actionbar
    public static final int custom_actionbar_background_color = R.color.custom_actionbar_background_color;
    /**
     * Independent of actionbar_textcolor above; editing the resource behind one leaves the other
     * untouched.
     */
    public static final int custom_actionbar_textcolor = R.color.custom_actionbar_textcolor;
}
