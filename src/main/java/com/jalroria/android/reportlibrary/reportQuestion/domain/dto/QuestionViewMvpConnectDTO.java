/*
 * Carries one control's or block's state between the logic and view layers after a rule runs, as a
 * plain mutable bean. A control is located by table, column and record id, and a block by blockId;
 * the rule id is stored alongside. Every string field is null until set.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

/**
 * 规则（跳转）执行后，逻辑层与界面层之间传递的一个控件（或块）的状态：
 * 表名、栏位、记录ID定位控件，blockId定位块，enableOrVisible为可用（可见）与否，openBlock为是否打开该块
 */
public class QuestionViewMvpConnectDTO {

    private String tableName;

    private String columnName;

    private String recordId;

    private String blockId;

    private String ruleId;

    /**
     * Both flags are primitive booleans, so they read false until their setters are called.
     */
    private boolean enableOrVisible;

    private boolean openBlock;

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

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public boolean isEnableOrVisible() {
        return enableOrVisible;
    }

    public void setEnableOrVisible(boolean enableOrVisible) {
        this.enableOrVisible = enableOrVisible;
    }

    public boolean isOpenBlock() {
        return openBlock;
    }

    public void setOpenBlock(boolean openBlock) {
        this.openBlock = openBlock;
    }
}
