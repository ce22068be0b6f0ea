/*
 * Builds a new Fel engine on each call, each with its own fresh RuleFelContext and a new
 * FelFunctionRegistry as its function manager.
 */
package com.jalroria.branefen.verify.fel.common;

import com.greenpineyu.fel.FelEngine;
import com.jalroria.branefen.verify.fel.RuleFelEngine;
import com.jalroria.branefen.verify.fel.context.RuleFelContext;
import fel.base.FelFunctionRegistry;

/**
 * 创建规则引擎：Fel 解析、求值，函数与操作符用 FelFunctionRegistry 中的规则函数。
 */
public class FelBuilder {

    /**
     * @param secure 是否使用 Fel 的安全管理器（限制表达式可访问的类）
     */
    public static FelEngine engine(boolean secure) {
        FelEngine engine = new RuleFelEngine(new RuleFelContext());
        engine.setFunMgr(new FelFunctionRegistry());
        if (!secure) {
            // Passing false sets the security manager to null; passing true leaves the engine's
            // own security manager in place.
            engine.setSecurityMgr(null);
        }
        return engine;
    }
}
