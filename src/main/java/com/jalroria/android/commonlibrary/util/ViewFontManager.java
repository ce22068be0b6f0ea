/*
 * Maps the system font scale to a level held in the static fontSize string and uses that level to
 * pick dimension resources or layouts. Call applyFont(Context) or init first; until then the level
 * stays "1". Every sizing method ends in applySize, which builds the name
 * common_text_size_<style><suffix>, looks it up with getIdentifier and sets the size in pixels.
 * inflateWithFont picks one of three layout IDs by the same level. The level is static and shared,
 * so changing it affects all later calls in the app.
 */
package com.jalroria.android.commonlibrary.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 字体管理：按当前字号级别统一设置控件的字号和字形。
 * <p>
 * 级别 "1" 为标准字号，"2" 为中号（*_middle 尺寸），"3" 为大号（*_big 尺寸）。
 * </p>
 */
public class ViewFontManager {

    /**
     * 当前字号级别（"1"/"2"/"3"），由 init/applyFont 根据系统字体缩放设置。
     */
    public static String fontSize = "1";

    private static ViewFontManager instance;

    /**
     * Creates the instance on the first call. The only state is the static fontSize, so every call
     * acts on the same level whichever instance it goes through.
     */
    public static ViewFontManager getInstance() {
        if (instance == null) {
            instance = new ViewFontManager();
        }
        return instance;
    }

    /**
     * 初始化字号级别
     *
     * @param context 上下文
     */
    public void init(Context context) {
        applyFont(context);
    }

    /**
     * 根据上下文的字体缩放重新确定字号级别：缩放不小于1.3为大号，不小于1.15为中号，其余为标准。
     *
     * @param context 上下文
     */
    public void applyFont(Context context) {
        if (context == null) {
            return;
        }
        float fontScale = context.getResources().getConfiguration().fontScale;
        // The checks run from the highest threshold down, so 1.3 lands at "3" rather than "2". For
        // example 1.2 gives "2" and 1.0 gives "1".
        if (fontScale >= 1.3F) {
            fontSize = "3";
        } else if (fontScale >= 1.15F) {
            fontSize = "2";
        } else {
            fontSize = "1";
        }
    }

    /**
     * 当前级别对应的尺寸名后缀
     */
    private static String getSuffix() {
        // Any value other than "2" or "3" gives no suffix, so an unexpected level falls back to
        // the standard sizes.
        if ("2".equals(fontSize)) {
            return "_middle";
        } else if ("3".equals(fontSize)) {
            return "_big";
        }
        return "";
    }

    /**
     * 按级别设置字号，style 为 "21sp" 这样的尺寸名，对应 common_text_size_21sp[_middle|_big]。
     * 找不到尺寸时字号不变。
     */
    private void applySize(TextView view, Context context, String style) {
        if (view == null || context == null) {
            return;
        }
        // For example, style "21sp" at level "3" looks up common_text_size_21sp_big in the app's
        // own package. The id is 0 when no such dimension exists.
        int id = context.getResources().getIdentifier("common_text_size_" + style + getSuffix(), "dimen", context.getPackageName());
        if (id != 0) {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the value from being
            // scaled by density a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(id));
        }
    }

    /**
     * 皮肤属性 textSizeStyle：按级别设置文本控件的字号，其它控件不处理。
     *
     * @param view  控件
     * @param style 尺寸名，例如 "21sp"
     */
    public void applyTextSizeStyle(View view, String style) {
        if (view instanceof TextView) {
            applySize((TextView) view, view.getContext(), style);
        }
    }

    public void applyFont(TextView view, Context context) {
        applySize(view, context, "21sp");
    }

    public void setTextSize(TextView view, Context context) {
        applySize(view, context, "21sp");
    }

    /**
     * 控件不是文本控件时不处理
     */
    public void applyFontSize(View view, Context context) {
        if (view instanceof TextView) {
            applySize((TextView) view, context, "21sp");
        }
    }

    public void applyButtonFont(TextView view, Context context) {
        applySize(view, context, "21sp");
    }

    public void applyButtonStyle(TextView view, Context context) {
        applySize(view, context, "21sp");
    }

    public void applyTextFont(TextView view, Context context) {
        applySize(view, context, "21sp");
    }

    public void applyMessageFont(TextView view, Context context) {
        applySize(view, context, "21sp");
    }

    public void applyTitleFont(TextView view, Context context) {
        // Titles use the 25sp dimension family; the other fixed-size helpers use 21sp.
        applySize(view, context, "25sp");
    }

    public void applyTitleStyle(TextView view, Context context) {
        applySize(view, context, "25sp");
    }

    public void applyFontForDropDown(TextView view, Context context) {
        applySize(view, context, "21sp");
    }

    public void applyFontPlain(TextView view, Context context) {
        applySize(view, context, "21sp");
        if (view != null) {
            // A null Typeface with a style keeps the default family and sets only normal or bold
            // weight.
            view.setTypeface(null, Typeface.NORMAL);
        }
    }

    public void applyBoldFont(TextView view, Context context) {
        applySize(view, context, "21sp");
        if (view != null) {
            view.setTypeface(null, Typeface.BOLD);
        }
    }

    public void applyNormalFont(TextView view, Context context) {
        applySize(view, context, "21sp");
        if (view != null) {
            view.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * 按级别选择布局并填充到 root 中
     */
    public void inflateByFontSize(Context context, int normal, int middle, int big, ViewGroup root) {
        inflateWithFont(context, normal, middle, big, root, true);
    }

    /**
     * 按级别选择布局（标准/中号/大号）并填充
     *
     * @return 填充后的视图
     */
    public View inflateWithFont(Context context, int normal, int middle, int big, ViewGroup root, boolean attach) {
        // Any level other than "2" or "3" inflates the normal layout.
        int layout = normal;
        if ("2".equals(fontSize)) {
            layout = middle;
        } else if ("3".equals(fontSize)) {
            layout = big;
        }
        // With attach true and a non-null root, the returned view is root, not the inflated
        // layout.
        return LayoutInflater.from(context).inflate(layout, root, attach);
    }
}
