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
        // Pop order: value, lower bound, upper bound.
        Object obj1 = params.pop();
        Object obj2 = params.pop();
        Object obj3 = params.pop();
        // Both bounds are inclusive. Strings compare lexicographically, so "10" lies between "1"
        // and "2".
        if (obj1 instanceof String && obj2 instanceof String
                && obj3 instanceof String) {
            if (((String) obj1).compareTo((String) obj2) >= 0
                    && ((String) obj1).compareTo((String) obj3) <= 0) {
                return Boolean.TRUE;
            }
        } else if (obj1 instanceof Number && obj2 instanceof Number
                && obj3 instanceof Number) {
            if (((Number) obj1).doubleValue() >= ((Number) obj2).doubleValue()
                    && ((Number) obj1).doubleValue() <= ((Number) obj3)
                    .doubleValue()) {
                return Boolean.TRUE;
            }
        }
        // Mixed types or null values give false.
        return Boolean.FALSE;
    }
}
