/*
 * Rule function that picks between two values by a Boolean condition: the condition is popped
 * first, the true value next and the optional false value last. Results are normalised: Numbers
 * become Double, Booleans and Lists pass through, and anything else becomes its string form.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.List;
import java.util.Stack;

/**
 * IF(I,I1) 根据判断结果条件返回不同值
 * <br>
 * 当I为Boolean.TRUE时,返回值为I1的值.<br>
 * 当I为Boolean.FALSE时,若是参数只有一个,则返回Boolean.TRUE,
 * 若是参数是两个则返回I2的值.
 */


public class IF extends AbstractFunction {

    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 2 && params.size() != 3)
            throw new IllegalArgumentException("IF函数的参数数量不合法!");
        Object condition = params.pop();
        Object trueValue = params.pop();
        Object falseValue = null;
        // When only a condition and a true value are given, a false condition returns
        // Boolean.TRUE.
        if (params.size() == 0) {
            falseValue = Boolean.TRUE;
        } else if (params.size() == 1) {
            falseValue = params.pop();
        }
        if (condition instanceof Boolean) {
            if ((Boolean) condition) {
                // String concatenation turns null into the text "null", e.g. IF(true, null)
                // returns "null".
                return trueValue instanceof Number ? ((Number) trueValue).doubleValue() : (trueValue instanceof Boolean ? (Boolean) trueValue : (trueValue instanceof List ? (List) trueValue : "" + trueValue));
            } else if (!(Boolean) condition) {
                return falseValue instanceof Number ? ((Number) falseValue).doubleValue() : (falseValue instanceof Boolean ? (Boolean) falseValue : (falseValue instanceof List ? (List) falseValue : "" + falseValue));
            }
        }
        // A non-Boolean condition, including null, skips both branches and returns true.
        return Boolean.TRUE;
    }
}
