/*
 * Records the details of one failed rule check: a point key, the raw result, an index, the failing
 * executed rules, the expressions involved and their locations, and the rule itself. getRwid,
 * getBh, getRuleId and getClassVersion read straight through to the stored RuleDTO, so setRuleDTO
 * must run before any of them or they throw NullPointerException. The constructor leaves every
 * reference field null and verifyIndex at 0.
 */
package com.jalroria.branefen.verify.runtime.model;

import java.util.List;

/**
 * <p>Description:记录实际审核错误参数</p>
 */
public class VerifyErrorParamDTO {

    private String pointKey;

    /**
     * Declared as Object so that any result type can be stored; readers must check the type before
     * casting.
     */
    private Object verifyResult;

    /**
     * A primitive int, so an unset index reads 0 and cannot be told apart from a real index of 0.
     */
    private int verifyIndex;

    private List<VerifyExecuteRuleDTO> errorVerifyExecuteRuleList;

    private VerifyExpressionDTO caculateOrExtraTargetVerifyExpressionDTO;

    private List<VerifyExpressionDTO> verifyExpressionList;

    private RuleDTO ruleDTO;

    private List<ExpRule> errorLocationExpRuleList;


    public VerifyErrorParamDTO() {

    }

    /**
     * Keeps no copy of its own; the value comes from the RuleDTO at each call, so it follows
     * whatever that object currently returns.
     */
    public String getRwid() {
        return ruleDTO.getRwid();
    }

    public String getBh() {
        return ruleDTO.getBh();
    }

    /**
     * Named for the rule id, but it returns the rule's getGzID value.
     */
    public String getRuleId() {
        return ruleDTO.getGzID();
    }

    public String getClassVersion() {
        return ruleDTO.getClassVersion();
    }

    public RuleDTO getRuleDTO() {
        return ruleDTO;
    }

    public void setRuleDTO(RuleDTO ruleDTO) {
        this.ruleDTO = ruleDTO;
    }

    public Object getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(Object verifyResult) {
        this.verifyResult = verifyResult;
    }

    public String getPointKey() {
        return pointKey;
    }

    public void setPointKey(String pointKey) {
        this.pointKey = pointKey;
    }

    public int getVerifyIndex() {
        return verifyIndex;
    }

    public void setVerifyIndex(int verifyIndex) {
        this.verifyIndex = verifyIndex;
    }

    public List<VerifyExecuteRuleDTO> getErrorVerifyExecuteRuleList() {
        return errorVerifyExecuteRuleList;
    }

    public void setErrorVerifyExecuteRuleList(List<VerifyExecuteRuleDTO> errorVerifyExecuteRuleList) {
        this.errorVerifyExecuteRuleList = errorVerifyExecuteRuleList;
    }

    public VerifyExpressionDTO getCaculateOrExtraTargetVerifyExpressionDTO() {
        return caculateOrExtraTargetVerifyExpressionDTO;
    }

    public void setCaculateOrExtraTargetVerifyExpressionDTO(VerifyExpressionDTO caculateOrExtraTargetVerifyExpressionDTO) {
        this.caculateOrExtraTargetVerifyExpressionDTO = caculateOrExtraTargetVerifyExpressionDTO;
    }

    public List<VerifyExpressionDTO> getVerifyExpressionList() {
        return verifyExpressionList;
    }

    public void setVerifyExpressionList(List<VerifyExpressionDTO> verifyExpressionList) {
        this.verifyExpressionList = verifyExpressionList;
    }

    public List<ExpRule> getErrorLocationExpRuleList() {
        return errorLocationExpRuleList;
    }

    public void setErrorLocationExpRuleList(List<ExpRule> errorLocationExpRuleList) {
        this.errorLocationExpRuleList = errorLocationExpRuleList;
    }
}
