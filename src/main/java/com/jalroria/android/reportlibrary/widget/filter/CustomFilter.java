/*
 * Limits input to text matching a per-character pattern, at most len times, and upper-cases what
 * it accepts. Each edit is checked on the whole text it would produce. If the check fails, the
 * insertion is dropped, and the widget's current error is shown again when the widget is a focused
 * ExtEditText.
 */
package com.jalroria.android.reportlibrary.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import org.apache.commons.lang3.StringUtils;

public class CustomFilter implements InputFilter {

    // 默认填写长度,不能是负数
    private int len = 8;

    // 正则表达式
    private String regularExpression = "[a-zA-Z0-9]";

    /**
     * Optional. Only the three-argument constructor sets it.
     */
    private ExtWidgetInterface extWidgetInterface;

    public CustomFilter(ExtWidgetInterface extWidgetInterface, int len, String regularExpression) {
        this.len = len;
        this.extWidgetInterface = extWidgetInterface;
        // A blank pattern keeps the default alphanumeric class.
        this.regularExpression = StringUtils.isBlank(regularExpression) ? this.regularExpression : regularExpression;
    }

    public CustomFilter(String regularExpression, int len) {
        this.regularExpression = StringUtils.isBlank(regularExpression) ? this.regularExpression : regularExpression;
        this.len = len;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int strat, int end, Spanned dest, int dstart, int dend) {

        // 输入后的文本
        String destTxt = dest.length() == dend - dstart ? charSequence.toString()
                : TextUtils.concat(dest.subSequence(0, dstart), charSequence, dest.subSequence(dend, dest.length())).toString();
        // The quantifier binds to the last element of the pattern, so the default single class
        // means zero to len such characters. E.g. len 8, "AB12" plus typed "c" gives "AB12c",
        // which matches, so "C" is inserted.
        if (destTxt.matches(regularExpression + "{0," + len + "}")) {
            // 符合正则表达式
            return charSequence.toString().toUpperCase();
        } else {
            // 不符合正则表达式或超过填写长度
            if (null != extWidgetInterface && extWidgetInterface instanceof ExtEditText && ((EditText) extWidgetInterface).hasFocus()) {
                String errorMsg = (String) ((EditText) extWidgetInterface).getError();
                if (StringUtils.isNotBlank(errorMsg)) {
                    extWidgetInterface.setErrorMessage(errorMsg);
                }
            }
        }
        // An empty result drops the whole insertion.
        return "";
    }
}
