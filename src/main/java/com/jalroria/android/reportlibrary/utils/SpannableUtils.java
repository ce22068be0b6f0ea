/*
 * Wraps a plain string in a new SpannableString carrying styling spans over the whole text or a
 * chosen range: bold; strikethrough with italic and gray; a foreground color; an image drawn in
 * place of the text; or a color over the first match of a substring. The highlight method finds
 * its range and hands it to the range-coloring overload.
 */
package com.jalroria.android.reportlibrary.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import org.apache.commons.lang3.StringUtils;

public class SpannableUtils {


    public static SpannableString toBold(String text) {
        SpannableString s = new SpannableString(text);
        int istart_0 = 0;
        int iend_0 = text.length();
        s.setSpan(new StyleSpan(Typeface.BOLD), istart_0, iend_0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }


    /**
     * Three spans share the same full range, so the text renders struck through, italic and gray
     * at once.
     */
    public static SpannableString toStrikethrough(String text) {
        SpannableString spanString = new SpannableString(text);
        int istart_0 = 0;
        int iend_0 = text.length();
        spanString.setSpan(new StrikethroughSpan(),
                istart_0,
                iend_0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.ITALIC),
                istart_0,
                iend_0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.GRAY),
                istart_0,
                iend_0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    public static SpannableString toTextWithColor(String text, int color) {
        SpannableString spanString = new SpannableString(text);
        int istart_0 = 0;
        int iend_0 = text.length();
        spanString.setSpan(new ForegroundColorSpan(color),
                istart_0,
                iend_0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    /**
     * istart must not exceed iend and both must lie within 0..text.length(), or setSpan throws an
     * IndexOutOfBoundsException.
     */
    public static SpannableString toTextWithColor(String text, int color, int istart, int iend) {
        SpannableString spanString = new SpannableString(text);


        spanString.setSpan(new ForegroundColorSpan(color),
                istart,
                iend,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    public static SpannableString toTextWithImage(String text, Drawable drawable) {
        SpannableString spanString = new SpannableString(text);

        int istart_0 = 0;
        int iend_0 = text.length();
        // ImageSpan draws with the drawable's current bounds, so they are set to its intrinsic
        // size first; this changes the caller's drawable object itself.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The span covers every character, so the whole text is shown as the single image.
        spanString.setSpan(new ImageSpan(drawable),
                istart_0,
                iend_0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    public static SpannableString highLightTextWitchColor(String text, String target, int color) {
        SpannableString spanString = new SpannableString(text);

        // Blank text, blank target or no match returns the text with no color applied.
        if (!StringUtils.isNotBlank(text)
                || !StringUtils.isNotBlank(target)
                || text.indexOf(target) < 0) {
            return spanString;
        }

        // Only the first occurrence is colored: for text "abcab" and target "ab", istart is 0 and
        // iend is 2.
        int istart = text.indexOf(target);
        int iend = istart + target.length();
        spanString = toTextWithColor(text, color, istart, iend);

        return spanString;
    }
}
