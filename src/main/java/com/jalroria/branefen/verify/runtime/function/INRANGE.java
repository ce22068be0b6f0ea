/*
 * Rule function that checks whether a value lies within inclusive lower and upper bounds, popped
 * in that order. All three must be Strings or all three Numbers; mixed types or nulls give false.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;

/**
 * 分析判断指标是否在范围中
 *
 */

public class INRANGE extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params
     *            参数
     * @return 函数执行结果
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 3)
            throw new IllegalArgumentException("INRANGE函数的参数数量不合法!");
        Object value = params.pop();
        Object lower = params.pop();
        Object upper = params.pop();
        if (value instanceof String && lower instanceof String
                && upper instanceof String) {
            // Strings compare lexicographically by char value, so "10" lies between "1" and "2".
            if (((String) value).compareTo((String) lower) >= 0
                    && ((String) value).compareTo((String) upper) <= 0) {
                return Boolean.TRUE;
            }
        } else if (value instanceof Number && lower instanceof Number
                && upper instanceof Number) {
            // Bounds are inclusive and are not reordered, so a lower bound above the upper one
            // makes every value false.
            if (((Number) value).doubleValue() >= ((Number) lower).doubleValue()
                    && ((Number) value).doubleValue() <= ((Number) upper)
                    .doubleValue()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
