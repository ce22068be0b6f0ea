/*
 * Rule function that tests whether a String consists only of the ASCII letters a-z and A-Z; null
 * and non-String arguments give false.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ISEN（S）判断字符串是否全为英文字母
 */

public class ISEN extends AbstractFunction {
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
            throw new IllegalArgumentException("ISEN函数的参数数量不合法!");
        Object value = params.pop();
        if (value == null)
            return Boolean.FALSE;
        if (value instanceof String) {
            // The length-based quantifier forces a full match, e.g. "abC" builds {3} and matches
            // while "ab1" fails; an empty string matches {0} and returns true.
            Pattern pat = Pattern.compile("[a-zA-Z]{" + ((String) value).length()
                    + "}");
            Matcher mat = pat.matcher((String) value);
            return mat.matches() ? Boolean.TRUE : Boolean.FALSE;
        } else {
            return Boolean.FALSE;
        }
    }
}
