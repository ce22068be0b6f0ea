/*
 * Rule function that compares two popped arguments by their string forms, and does so only when
 * the first one popped is a String or a Number.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;

/**
 * EQUALS(v1,v2) 等于函数,第一个元素为字符串或数字时,按字符串形式判断两个元素是否相等,否则不相等.
 */
public class EQUALS extends AbstractFunction {

    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 2)
            throw new IllegalArgumentException("EQUALS函数的参数数量不合法!");
        Object left = params.pop();
        Object right = params.pop();
        if (left instanceof String) {
            return right != null && ((String) left).equals(right.toString()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (left instanceof Number) {
            // Numbers compare by toString, so Integer 1 and Double 1.0 are unequal, because "1"
            // differs from "1.0".
            return right != null && (left.toString()).equals(right.toString()) ? Boolean.TRUE : Boolean.FALSE;
        }
        // A null or other-typed first argument always yields false, even when both arguments are
        // null.
        return Boolean.FALSE;
    }

}
