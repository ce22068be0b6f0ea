/*
 * Holds one rule expression: its position in the rule text, the table, row, column and parameter
 * it names, its computed value, and the messages and remark shown when it fails. toString rebuilds
 * a compact key from the report ID, the expression and the value expression.
 */
package com.jalroria.branefen.verify.runtime.model;

import fel.rule.VerifyConstants;

import java.io.Serializable;

/**
 * 规则计算的表达式
 */
public class ExpRule implements Serializable {

	/**
	 * 表ID
	 */
	private String tableId;

	/**
	 * 报表ID
	 */
	private String reportId;

	/**
	 * 规则表达式
	 */
	private String expression;

	/**
	 * 值表达式
	 */
	private String valueExpression;

	/**
	 * 替换值
	 */
	private String replaceValue;

	/**
	 * 表达式的值
	 */
	private Object value;

	/**
	 * 开始索引
	 */
	private int startIndex;

	/**
	 * 结束索引
	 */
	private int endIndex;

	/**
	 * 验证错误提示语
	 */
	private String errorMessage;

	/**
	 * 公式
	 */
	private String formula;
	
	/**
	 * 表名
	 */
	private String tableName;
	
	/**
	 * 列名
	 */
	private String colName;
	
	/**
	 * 行名
	 */
	private String rowName;
	
	/**
	 * 参数名
	 */
	private String paramName;
	
	/**
	 * 特殊函数标识名
	 */
	private String specialFunction;
	
	/**
	 * 点号（时间点）
	 */
	private String point;
	
	/**
	 * 目录ID
	 */
	private String catalogId;
	
	/**
	 * 备注：详细的提示语结果
	 */
	private String remark;
	
	/**
	 * 规则是否有效
	 */
	private boolean valid;
	
	/**
	 * 类型
	 */
	private String type;
	
	/**
	 * 验证表达式的单位
	 */
	private String unit;
	
	/**
	 * 是否启用
	 */
	private boolean enabled = true;

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getReportId() {
		return reportId;
	}

	public String getTableId() {
		return tableId;
	}

	public String getExpression() {
		return expression;
	}

	public String getValueExpression() {
		return valueExpression;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Start and end indexes are stored exactly as given. Nothing checks them against each other or
	 * against the expression length.
	 */
	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public void setValueExpression(String valueExpression) {
		this.valueExpression = valueExpression;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public void setReplaceValue(String replaceValue) {
		this.replaceValue = replaceValue;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		// Each part is appended only when it is non-null. With reportId R1, expression E and value
		// expression V the result is R1, doubleBangMarker, E, pipeSeparator, V. With all three
		// null the result is the empty string.
		StringBuffer sb = new StringBuffer();

		if (getReportId() != null) {
			sb.append(getReportId());
			sb.append(VerifyConstants.doubleBangMarker);
		}

		if (getExpression() != null) {
			sb.append(getExpression());
		}

		// The pipeSeparator belongs to the value expression, not to expression. A null expression
		// therefore puts the separator straight after the report part, giving R1,
		// doubleBangMarker, pipeSeparator, V.
		if (getValueExpression() != null) {
			sb.append(VerifyConstants.pipeSeparator);
			sb.append(getValueExpression());
		}

		return sb.toString();
	}

	public void setColName(String colName) {
		this.colName = colName;
	}

	public void setRowName(String rowName) {
		this.rowName = rowName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getSpecialFunction() {
		return specialFunction;
	}

	public void setSpecialFunction(String specialFunction) {
		this.specialFunction = specialFunction;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The field is an uninitialised boolean, so a new rule reports false here while enabled starts
	 * as true. A fresh instance is enabled but not valid until setValid is called.
	 */
	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
