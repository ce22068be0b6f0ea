/*
 * Rule function that takes exactly one rule code and returns its cumulative value from
 * RuleValueLoader.loadCumulativeValue. A ThtfException is rethrown as IllegalArgumentException
 * with the same message.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;
import com.jalroria.core.exception.ThtfException;

import app.rules.RuleValueLoader;

import java.util.Stack;

/**
 * 本期累计函数
 */

public class BQLJ extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 1)
            throw new IllegalArgumentException("BQLJ函数的参数数量不合法!");
        // Calling toString on the popped value means a null argument throws NullPointerException
        // here, before the loader is reached.
        String guize = (params.pop()).toString();
        try {
            return RuleValueLoader.loadCumulativeValue(guize);
        } catch (ThtfException se) {
            throw new IllegalArgumentException(se.getMessage());
        }
    }
}
