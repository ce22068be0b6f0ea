/*
 * Rule function that returns true when a String is unchanged by lower-casing; a non-String
 * argument, including null, throws IllegalArgumentException.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;

/**
 * 判断字符串里的字符是否全为小写
 */

public class ISLOWER extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params
     *            规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 1)
            throw new IllegalArgumentException("ISLOWER函数的参数数量不合法!");
        Object value = params.pop();
        if (!(value instanceof String))
            throw new IllegalArgumentException("ISLOWER函数的参数类型不合法!");
        String text = (String) value;
        try {
            // Strings with no letters count as lower case, e.g. "123" returns true; toLowerCase
            // follows the default locale.
            return text.toLowerCase().equals(text) ? Boolean.TRUE : Boolean.FALSE;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("ISLOWER函数的参数类型不合法!");
        }
    }
}
