/*
 * Extends the Fel engine with one mutable FelRuleContext slot, which the constructor leaves null
 * until setRuleContext is called.
 */
package com.jalroria.branefen.verify.fel;

import com.greenpineyu.fel.FelEngineImpl;
import com.greenpineyu.fel.context.FelContext;

/**
 * Fel 引擎，另带编译规则时使用的规则信息。
 */
public class RuleFelEngine extends FelEngineImpl {

    private FelRuleContext ruleContext;

    public RuleFelEngine(FelContext context) {
        super(context);
    }

    public FelRuleContext getRuleContext() {
        return ruleContext;
    }

    public void setRuleContext(FelRuleContext ruleContext) {
        this.ruleContext = ruleContext;
    }
}
