/*
 * Rule function that tests whether a String consists only of characters in the range U+4E00 to
 * U+9FA5; non-String arguments give false.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ISCH（S）判断字符串是否全为汉字
 */

public class ISCH extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params
     *            参数
     * @return 函数执行结果
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 1)
            throw new IllegalArgumentException("ISCH函数的参数数量不合法!");
        Object value = params.pop();
        if (value instanceof String) {
            // The quantifier is the string's own length, so the whole text must match; an empty
            // string builds {0}, matches, and returns true.
            Pattern pat = Pattern.compile("[\u4e00-\u9fa5]{"
                    + ((String) value).length() + "}");
            Matcher mat = pat.matcher((String) value);
            return mat.matches() ? Boolean.TRUE : Boolean.FALSE;
        } else {
            return Boolean.FALSE;
        }
    }
}
