/*
 * Rule function that passes its one argument, as text, to the common function's getCurrentPeriod
 * and wraps the answer in a BeanShell Primitive.
 */
package com.jalroria.branefen.verify.runtime.function;

import bsh.Primitive;
import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import verify.context.RuleContext;

import java.util.Stack;

/**
 * 取得当前报告期
 */
public class CURRENTBGQ extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 1)
            throw new IllegalArgumentException("CURRENTBGQ函数的参数数量不合法!");
        // After the size check exactly one argument remains, so this branch always runs; a null
        // argument throws NullPointerException in toString.
        String bgq = null;
        if (!params.isEmpty()) {
            bgq = (params.pop()).toString();
        }
        return new Primitive(RuleContext.getCommFunction().getCurrentPeriod(bgq));
    }
}
