package com.jalroria.branefen.verify.fel.compile2js.operator;

import java.io.Serializable;

public class NotEqual extends Equal implements Serializable {

    public NotEqual() {
    }

    /**
     * 组装比较脚本
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return equals script
     */
    @Override
    String formatEquals(String left, String right) {
        // Used only on Equal's fallback path. The main path negates with a "!" prefix instead.
        return " RULE_NOT(RULE_EQUALS(" + left + "," + right + "))";
    }

    @Override
    public String getName() {
        return "!=";
    }
}
