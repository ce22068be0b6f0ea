/*
 * Rule function that pops its single argument and returns its absolute value as a Double,
 * rejecting any other argument count or a non-Number value.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;

/**
 * 取绝对值ABS(n)
 */

public class ABS extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 1)
            throw new IllegalArgumentException("ABS函数的参数数量不合法!");
        Object value = params.pop();
        if (!(value instanceof Number))
            throw new IllegalArgumentException("ABS函数的参数类型不合法!");
        Number number = (Number) value;
        // Converting to double first means integer inputs also come back as a Double, e.g. -3
        // gives 3.0.
        return Math.abs(number.doubleValue());
    }
}
