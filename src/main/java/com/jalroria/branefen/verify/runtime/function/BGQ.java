/*
 * Rule function that loads a period value for a rule code through RuleValueLoader, choosing the
 * call by how many arguments were supplied. With one argument the current value is loaded, with
 * two the second is parsed as an integer and passed along, and with three the third also goes to
 * loadPeriodValue. A ThtfException surfaces as IllegalArgumentException with the same message.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;
import com.jalroria.core.exception.ThtfException;

import app.rules.RuleValueLoader;

import java.util.Stack;

/**
 * 报告期函数
 * 参数有这三种组合
 * A 、 A,B 、 A,B,C
 */

public class BGQ extends AbstractFunction {
    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 1 && params.size() != 2 && params.size() != 3)
            throw new IllegalArgumentException("BGQ函数的参数数量不合法!");
        String guize = (params.pop()).toString();
        //获取修饰符
        String xiushifu = null;
        if (!params.isEmpty()) {
            xiushifu = (params.pop()).toString();
        }
        try {
            // Pop order matters: first the rule code, then the integer modifier, then the value
            // forwarded to loadPeriodValue. A non-numeric modifier throws NumberFormatException,
            // which this catch does not cover.
            if (params.size() > 0) {
                return loadPeriodValue(guize, (params.pop()).toString(), Integer.parseInt(xiushifu));
            } else {
                if (xiushifu != null) {
                    return RuleValueLoader.loadValue(guize, Integer.parseInt(xiushifu));
                } else {
                    return RuleValueLoader.loadCurrentValue(guize);
                }
            }
        } catch (ThtfException se) {
            throw new IllegalArgumentException(se.getMessage());
        }
    }
}
