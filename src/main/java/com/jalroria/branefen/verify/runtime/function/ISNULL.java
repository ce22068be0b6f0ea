/*
 * Rule function that treats a null argument or an empty String as empty and returns true, and
 * returns false otherwise.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;

/**
 * 指标是否为空
 */

public class ISNULL extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params
     *            参数
     * @return 函数执行结果
     */
    @Override
    public Object execute(
            Stack<?> params) {
        if (params.size() != 1)
            throw new IllegalArgumentException("ISNULL函数的参数数量不合法!");
        Object value = params.pop();
        if (value == null)
            return Boolean.TRUE;
        // Only an exactly empty String counts, so whitespace such as " " returns false.
        return (value instanceof String && ((String) value).equals(""))?Boolean.TRUE:Boolean.FALSE;
    }

}
