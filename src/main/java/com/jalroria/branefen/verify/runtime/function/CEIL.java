/*
 * Rule function that rounds its single Number argument up to a whole number and returns it as a
 * Double; other counts or non-Number values are rejected.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;

/**
 * 对n进行上舍入
 */

public class CEIL extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 1)
            throw new IllegalArgumentException("CEIL函数的参数数量不合法!");
        Object value = params.pop();
        if (!(value instanceof Number))
            throw new IllegalArgumentException("CEIL函数的参数类型不合法!");
        Number number = (Number) value;
        // Example: 2.1 gives 3.0 and -2.1 gives -2.0, since ceil rounds toward positive infinity.
        return Math.ceil(number.doubleValue());
    }
}
