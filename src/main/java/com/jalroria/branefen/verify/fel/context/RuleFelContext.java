/*
 * A Fel map context whose clearFelContext drops all variables, so it can be reused.
 */
package com.jalroria.branefen.verify.fel.context;

import com.greenpineyu.fel.context.MapContext;

/**
 * 规则引擎的上下文，每次规则求值后清空。
 */
public class RuleFelContext extends MapContext {

    /**
     * 清空上下文中的全部变量
     */
    public void clearFelContext() {
        clear();
    }
}
