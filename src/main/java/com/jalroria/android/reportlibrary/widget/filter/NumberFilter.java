/*
 * Limits an EditText to a number with at most len integer digits, an optional leading minus when
 * signed, and up to scale decimal places. Each edit is checked on the whole text it would produce.
 * Accepted input passes through unchanged. Rejected input is dropped after the focused
 * ExtEditText's current error is shown again.
 */
package com.jalroria.android.reportlibrary.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import org.apache.commons.lang3.StringUtils;

public class NumberFilter implements InputFilter {

    // 默认填写长度,不能是负数
    private int len = 8;

    // 默认小数点最多的位数
    private int scale = 0;

    // 默认不可以填写负数
    private boolean signed = false;

    private ExtWidgetInterface extWidgetInterface;

    public NumberFilter(int len, int scale, boolean signed) {
        this.len = len;
        this.scale = scale;
        this.signed = signed;
    }

    public NumberFilter(ExtWidgetInterface extWidgetInterface, int len, int scale, boolean signed) {
        this.len = len;
        this.scale = scale;
        this.signed = signed;
        this.extWidgetInterface = extWidgetInterface;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {

        // 输入后的处理结果
        String destTxt = dest.length() == dend - dstart ? charSequence.toString()
                : TextUtils.concat(dest.subSequence(0, dstart), charSequence, dest.subSequence(dend, dest.length())).toString();
        // 是否包含小数点
        boolean isPoint = destTxt.contains(".");
        // 正负
        String signedStr = signed ? "-?" : "";

        // 结果 最终验证结果
        String result = signedStr + "[0-9]{0," + len + "}" + (0 == scale ? "" : (isPoint ? "[.]?" + "[0-9]{0," + scale + "}" : ""));

        int newSpaceLen = len - (dest.length() - (dend - dstart));

        // The integer part may be empty. A decimal part is allowed only when scale is non-zero and
        // the text contains a dot, so with scale 0 any dot fails. E.g. len 8, scale 2, signed:
        // "-12.34" matches, "-12.345" fails.
        if (!destTxt.matches(result)) {
            if (null != extWidgetInterface && extWidgetInterface instanceof ExtEditText && ((EditText) extWidgetInterface).hasFocus()) {
                String errorMsg = (String) ((EditText) extWidgetInterface).getError();
                if (StringUtils.isNotBlank(errorMsg)) {
                    extWidgetInterface.setErrorMessage(errorMsg);
                }
            }
            return "";
        }

        // Returning the source unchanged keeps the typed characters.
        return charSequence;
    }
}
