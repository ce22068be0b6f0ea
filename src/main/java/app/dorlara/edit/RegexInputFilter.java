/*
 * Rejects an edit whenever the text it would produce fails to match the whole pattern.
 */
package app.dorlara.edit;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

// 正则表达式格式控制
class RegexInputFilter implements InputFilter {

        final DcdxEditFormBase owner;
        final String pattern;

    RegexInputFilter(DcdxEditFormBase owner, String pattern) {
        this.owner = owner;
        this.pattern = pattern;
    }

    @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the prospective text; for example, with the pattern ^[a-z]{0,4}$, typing "e"
            // after "abcd" gives "abcde", which fails, so "" drops the input.
            StringBuffer buffer = new StringBuffer();
            buffer.append(dest.subSequence(0, dstart))
                    .append(source)
                    .append(dest.subSequence(dend, dest.length()));
            if (!Pattern.matches(pattern, buffer)) {
                return "";
            }
            return source;
        }
    }
