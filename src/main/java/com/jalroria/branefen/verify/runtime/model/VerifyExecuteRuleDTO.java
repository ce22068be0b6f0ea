/*
 * Describes one rule to verify: its expression text, a more readable alternate form, a map from
 * string key to grouped expressions, and the single expression holding the indicator calculation.
 * The constructor sets nothing, so every field, including the map, is null until its setter is
 * called.
 */
package com.jalroria.branefen.verify.runtime.model;

import java.util.Map;

/**
 * <p>Description:规则</p>
 */
public class VerifyExecuteRuleDTO {

    /**
     * 待校验规则表达式
     */
    private String ruleExpression;

    /**
     * 待校验规则表达式
     * 该表达式在不影响审核表达式进行的情况下可以有更好的可读性
     */
    private String newRuleExpression;

    /**
     * 包含表达式应该会有多个
     * 包含外部函数 and 指标
     * 只包含指标
     * 只包含外部函数
     */
    private Map<String, VerifyExecuteExpressionDTO> verifyExecuteExpressionMap;

    /**
     * 审核表达式
     * 表
     * 包含指标 表达式 只会有一个
     * 如果只包含外部函数 外部函数不会放在这里
     */
    private VerifyExpressionDTO caculateOrExtraTargetVerifyExpressionDTO;


    public VerifyExecuteRuleDTO() {

    }

    public String getRuleExpression() {
        return ruleExpression;
    }

    /**
     * ruleExpression and newRuleExpression are stored independently; setting one never updates the
     * other, so callers must keep them consistent.
     */
    public void setRuleExpression(String ruleExpression) {
        this.ruleExpression = ruleExpression;
    }

    public String getNewRuleExpression() {
        return newRuleExpression;
    }

    public void setNewRuleExpression(String newRuleExpression) {
        this.newRuleExpression = newRuleExpression;
    }

    /**
     * Returns null until a map has been set, and a missing key also yields null.
     */
    public Map<String, VerifyExecuteExpressionDTO> getVerifyExecuteExpressionMap() {
        return verifyExecuteExpressionMap;
    }

    public void setVerifyExecuteExpressionMap(Map<String, VerifyExecuteExpressionDTO> verifyExecuteExpressionMap) {
        this.verifyExecuteExpressionMap = verifyExecuteExpressionMap;
    }

    public VerifyExpressionDTO getCaculateOrExtraTargetVerifyExpressionDTO() {
        return caculateOrExtraTargetVerifyExpressionDTO;
    }

    /**
     * Same VerifyExpressionDTO type as the field of this name in VerifyErrorParamDTO; storing one
     * object in both shares it rather than copying it.
     */
    public void setCaculateOrExtraTargetVerifyExpressionDTO(VerifyExpressionDTO caculateOrExtraTargetVerifyExpressionDTO) {
        this.caculateOrExtraTargetVerifyExpressionDTO = caculateOrExtraTargetVerifyExpressionDTO;
    }
}
