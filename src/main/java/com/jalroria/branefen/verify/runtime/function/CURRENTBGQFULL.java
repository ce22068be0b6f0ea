/*
 * Rule function that passes its one argument, as text, to the common function's
 * getCurrentPeriodFull and returns that result as is.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import verify.context.RuleContext;

import java.util.Stack;

/**
 * 取得完整形式的当前报告期
 */
public class CURRENTBGQFULL extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 1)
            throw new IllegalArgumentException("CURRENTBGQFULL函数的参数数量不合法!");
        String bgq = null;
        if (!params.isEmpty()) {
            bgq = (params.pop()).toString();
        }
        // Unlike CURRENTBGQ, the result is returned directly and not wrapped in a Primitive.
        return RuleContext.getCommFunction().getCurrentPeriodFull(bgq);
    }
}
