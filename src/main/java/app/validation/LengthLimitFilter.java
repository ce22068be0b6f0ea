/*
 * InputFilter that caps text at a weighted length, 50 by default, where ASCII characters count 1
 * and all others count 2. It also refuses any input that contains a single quote.
 */
package app.validation;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import org.apache.commons.lang3.StringUtils;

public class LengthLimitFilter implements InputFilter {
    private int maxLength = 50;

    public LengthLimitFilter() {

    }

    public LengthLimitFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence inString = TextUtils.concat(dest.subSequence(0, dstart), source, dest.subSequence(dend, dest.length()));
        int res = countLength(inString);
        int lenOld = countLength(TextUtils.concat(dest.subSequence(0, dstart), dest.subSequence(dend, dest.length())));
        // Returning empty drops the whole insertion; returning null keeps it unchanged.
        if (source.toString().contains("'")) {
            return "";
        } else if (res >= maxLength) {
            // Reaching exactly the limit is allowed: with a limit of 50, 48 already used and 'ab'
            // typed, truncate keeps both characters.
            if (lenOld < maxLength) {
                return truncate(source, maxLength - lenOld);
            } else {
                return "";
            }
        }
        return null;
    }
    // ASCII 字符计 1，其余字符计 2
    public int countLength(CharSequence c) {
        int len = 0;
        for (int index = 0; index < c.length(); index++) {
            // The loop walks chars, so a character outside the basic plane counts 4: once for its
            // full code point and once for its low surrogate.
            int codePoint = String.valueOf(c).codePointAt(index);
            if (codePoint < 128) {
                len++;
            } else {
                len += 2;
            }
        }
        return len;
    }

    //按单汉字长度算截取的方法。
    private CharSequence truncate(CharSequence c, int count) {
        CharSequence result = "";
        if (StringUtils.isEmpty(c)) {
            return result;
        }

        // A wide character that no longer fits is skipped, while later ASCII can still fit:
        // truncate('中a', 1) returns 'a'.
        for (int index = 0; index < c.length() && count > 0; index++) {
            CharSequence ch = c.subSequence(index, index + 1);
            if (ch.charAt(0) >= 128) {
                if (count < 2) {
                    continue;
                }
                count -= 2;
            } else {
                count--;
            }
            result = TextUtils.concat(result, ch);
        }

        return result;
    }

    public boolean isChinese(CharSequence text) {
        String regex = "[\u4e00-\u9fa5\uFF0C\u3002\u3001\u300A\u300B\uFF1F\uFF1B\uFF1A\u2018\u2019\u201D\u201C\u3010\u3011\uFF5B\uFF5D\uFF08\uFF09]";
        // True only when the whole text is exactly one character from the listed ideograph range
        // or punctuation set.
        if (text.toString().matches(regex)) {
            return true;
        }
        return false;
    }

}
