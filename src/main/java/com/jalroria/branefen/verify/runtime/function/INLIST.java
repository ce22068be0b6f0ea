/*
 * Rule function that returns true when the first popped value equals any of the remaining
 * arguments, comparing Strings by text and Numbers by double value. At least two arguments are
 * required.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;

/**
 * 分析判断指标是否在列表中
 * <p>
 * INLIST(A,B,C)
 */

public class INLIST extends AbstractFunction {

    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() < 2)
            throw new IllegalArgumentException("INLIST函数的参数数量不合法!");

        try {
            Object value = params.pop();// 判断对象
            // The loop returns at the first match, leaving any later arguments on the stack.
            while (!params.isEmpty()) {
                Object item = params.pop();
                // 判断
                if (value instanceof String && item instanceof String) {
                    if (((String) value).equals((String) item)) {
                        return Boolean.TRUE;
                    }
                } else if (value instanceof Number && item instanceof Number) {
                    // The comparison goes through doubleValue, so Integer 2 matches Double 2.0.
                    if (((Number) value).doubleValue() == ((Number) item).doubleValue()) {
                        return Boolean.TRUE;
                    }
                }
            }
            return Boolean.FALSE;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("INLIST函数的参数类型不合法!");
        }
    }
}
