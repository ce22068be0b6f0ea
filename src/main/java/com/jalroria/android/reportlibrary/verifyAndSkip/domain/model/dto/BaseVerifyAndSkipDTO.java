/*
 * Carries the common inputs of one verify-or-skip request: table, column, record, current value,
 * alert text and the rule IDs to run. ruleIDs starts as an empty list, so getRuleIDs returns null
 * only if setRuleIdsWithSet was given an empty replacement it cannot produce.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.domain.model.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 校验与跳转的基类数据
 */
public class BaseVerifyAndSkipDTO {
    //表名
    private String tableName;
    //栏位（字段）名
    private String columnName;
    //记录ID
    private String recordId;
    //当前值
    private String currentValue;
    //提示信息
    private String skipAlertMessage;
    //要执行的规则ID
    private List<String> ruleIDs = new ArrayList<>();

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getSkipAlertMessage() {
        return skipAlertMessage;
    }

    public void setSkipAlertMessage(String skipAlertMessage) {
        this.skipAlertMessage = skipAlertMessage;
    }

    /**
     * Returns the live list rather than a copy, so callers that modify it change this object's
     * rules.
     */
    public List<String> getRuleIDs() {
        return ruleIDs;
    }

    /**
     * 以集合设置规则ID
     */
    public void setRuleIdsWithSet(Set<String> ruleIds) {
        // Copies the set into a new list in the set's iteration order, so later changes to the set
        // do not reach this object. A null set makes the ArrayList constructor throw.
        this.ruleIDs = new ArrayList<>(ruleIds);
    }
}
