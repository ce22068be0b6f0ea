/*
 * Rule function that ANDs every popped argument, requiring at least one, and returns true unless
 * some Boolean argument is false.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;

/**
 * 所有参数的与运算,运算参数至少有一个
 */

public class AND extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() < 1)
            throw new IllegalArgumentException("AND函数的参数数量不合法!");

        boolean result = true;
        while (!params.isEmpty()) {
            Object arg = params.pop();
            // Non-Boolean arguments, including null, are skipped rather than rejected, so AND("x")
            // returns true; the loop still pops every argument.
            if (arg instanceof Boolean) {
                result = (Boolean) arg & result;
            }
        }
        return result;
    }
}
