/*
 * Rule function that matches the rules produced by a compare code against those of a base code,
 * pairing entries whose values are equal. Both codes, plus an optional union code, are popped in
 * that order and run through one RuleRunner built from RuleContext. Unmatched compare rules form
 * the result. When a union code is given, each matched pair is substituted into it through Y1()
 * and Y2() and run again, and the resulting rules are collected instead. Any failure is rethrown
 * as IllegalStateException.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.core.exception.ThtfException;

import verify.context.RuleContext;

import app.rules.RuleRunner;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 规则的比较函数
 */
public class COMPAREMULU extends AbstractFunction {

    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack<?> params) {
        if (params.size() != 2 && params.size() != 3)
            throw new IllegalArgumentException("COMPAREMULU函数的参数数量不合法!");

        List<ExpRule> res = new ArrayList<>();
        // One runner serves every parse in this call; it reads the report, user and common
        // functions from RuleContext.
        RuleRunner ruleRunner = new RuleRunner(RuleContext.getReportFunction(), RuleContext.getUserInfoFunction(), RuleContext.getCommFunction());
        try {
            //1.1 获取比较规则
            String compareRuleCode = params.pop().toString();
            //1.2 获取基准规则
            String baseRuleCode = params.pop().toString();
            //1.3 获取组合规则
            String unionRuleCode = null;
            if (!params.isEmpty()) {
                unionRuleCode = params.pop().toString();
            }
            //2 获取比较规则和基准规则下的规则列表
            List<ExpRule> compareEntities = parseRulesAlt(ruleRunner, compareRuleCode);
            List<ExpRule> baseEntities = parseRulesAlt(ruleRunner, baseRuleCode);
            //3.1 比较后的比较规则表达式
            List<ExpRule> compareNewEntities = new ArrayList<>();
            //3.2 比较后的基准规则表达式
            List<ExpRule> baseNewEntities = new ArrayList<>();
            //3.3 比较后剩余的规则表达式
            List<ExpRule> restNewEntities = new ArrayList<>();

            //4 两个规则比较，不符合继续加入剩余规则,符合加入各自列表
            for (int i = 0; i < compareEntities.size(); i++) {
                ExpRule compareEntity = compareEntities.get(i);

                // A compare rule takes the first base rule with an equal non-null value. Base
                // rules are never removed, so one base rule can pair with several compare rules.
                boolean isIn = false;
                for (int j = 0; j < baseEntities.size(); j++) {
                    ExpRule baseEntity = baseEntities.get(j);

                    // A pair where either value is null never matches and only logs a message.
                    if (compareEntity.getValue() != null && baseEntity.getValue() != null) {
                        if (compareEntity.getValue().equals(baseEntity.getValue())) {
                            isIn = true;
                            baseNewEntities.add(baseEntity);
                            break;
                        }
                    } else {
                        Logger.log("规则:代码列空项无法比较.");
                    }
                }
                if (isIn) {
                    compareNewEntities.add(compareEntity);
                } else {
                    restNewEntities.add(compareEntity);
                }
                // From here res is the same list object as restNewEntities; if compareEntities is
                // empty this line never runs and res stays the empty list created at the start.
                res = restNewEntities;
            }

            if (unionRuleCode != null) {
                // Clearing drops the unmatched rules, and because res shares this list, the union
                // results replace them in what is returned.
                restNewEntities.clear();
                for (int i = 0; i < compareNewEntities.size(); i++) {
                    String compare = compareNewEntities.get(i).getValueExpression();
                    // compareNewEntities and baseNewEntities grow together, so index i names one
                    // matched pair; e.g. the second match uses entry 1 of both lists.
                    String base = baseNewEntities.get(i).getValueExpression();
                    // Y1() becomes the compare expression and Y2() the base one; both are passed
                    // to replaceAll as replacement text, where $ and \ have special meaning.
                    String update = unionRuleCode.replaceAll("Y1\\(\\)", compare).replaceAll("Y2\\(\\)", base);
                    List<ExpRule> temps = parseRules(ruleRunner, update);
                    for (int j = 0; j < temps.size(); j++) {
                        // setEndIndex records which matched pair produced each of these rules.
                        temps.get(j).setEndIndex(i);
                    }
                    restNewEntities.addAll(temps);
                }

            }
        } catch (Exception e) {
            // Any failure is passed on to the caller instead of returning a partial result.
            throw new IllegalStateException("COMPAREMULU函数执行失败!", e);
        }
        return res;
    }

    /**
     * Runs the code through the runner and returns its rules. A ThtfException is passed on to the
     * caller wrapped in an IllegalStateException.
     */
    public List<ExpRule> parseRules(RuleRunner ruleRunner, String guize) {
        Rule rule = new Rule();
        rule.setFirstCode(guize);
        try {
            ruleRunner.execute(rule);
        } catch (ThtfException e) {
            throw new IllegalStateException("规则执行失败: " + guize, e);
        }
        return ruleRunner.getRules();
    }

    /**
     * Same steps as parseRules; this one handles the compare and base codes, while parseRules
     * handles the union expressions built from them.
     */
    public List<ExpRule> parseRulesAlt(RuleRunner ruleRunner, String guize) {
        Rule rule = new Rule();
        rule.setFirstCode(guize);
        try {
            ruleRunner.execute(rule);
        } catch (ThtfException e) {
            throw new IllegalStateException("规则执行失败: " + guize, e);
        }
        return ruleRunner.getRules();
    }
}
