/*
 * Subtraction reuses Mul's compile unchanged, so a-b becomes RULE_SUB(a,b) under the same numeric
 * checks.
 */
package com.jalroria.branefen.verify.fel.compile2js.operator;

import java.io.Serializable;

/**
 * 功能: 减法运算，生成 RULE_SUB(left,right)。
 */
public class Sub extends Mul implements Serializable {

    @Override
    public String getName() {
        return "-";
    }

    @Override
    public String getRuleName() {
        return "RULE_SUB";
    }
}
