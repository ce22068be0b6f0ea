/*
 * Rule function that reports whether a regular expression finds a match in a text, optionally
 * starting at a given index. The pattern is popped first, then the text, then the optional start.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 按正则式查找,可指定起始位置
 */

public class FIND extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 2 && params.size() != 3)
            throw new IllegalArgumentException("FIND函数的参数数量不合法!");
        Object regex = params.pop();// 求值正则式结果
        Object text = params.pop();// 求值被查找字符串
        Object start = null;
        if (params.size() != 0)
            start = params.pop();// 求值开始位置
        try {
            // A null pattern or null text yields false rather than an error.
            if (regex == null || text == null) return Boolean.FALSE;
            Pattern pattern = Pattern.compile(regex.toString());
            Matcher matcher = pattern.matcher(text.toString());
            if (start != null) {
                // find(int) resets the matcher and searches from that index. A non-numeric start,
                // an index outside the text or an invalid pattern all end in the catch below.
                return (matcher.find(Integer.parseInt(start.toString()))) ? Boolean.TRUE : Boolean.FALSE;
            } else {
                return (matcher.find()) ? Boolean.TRUE : Boolean.FALSE;
            }
        } catch (Exception e) {
            // Every exception is reported as a parameter type error, and the original cause is not
            // attached.
            throw new IllegalArgumentException("FIND函数的参数类型不合法!");
        }
    }
}
