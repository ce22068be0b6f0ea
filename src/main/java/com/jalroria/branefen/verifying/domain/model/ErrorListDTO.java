/*
 * Holds one verification failure: the rule's code and message, where it failed, the table, field
 * and value on the left and right side of the checked expression, a remark, and the report name
 * and period it concerns. Every field starts null and is filled one at a time through setters.
 */
package com.jalroria.branefen.verifying.domain.model;

import java.io.Serializable;
import java.util.List;

public class ErrorListDTO implements Serializable {
	/**
	 * 错误规则编码
	 */
	private String errorCode;
	/**
	 * 错误规则内容
	 */
	private String errorMessage;
	/**
	 * 错误位置
	 */
	private List<ErrorLocationDTO> errorLocations;
	/**
	 * 左边参数指标对应表名
	 */
	private String sourceTable;
	/**
	 * 左边参数指标对应字段
	 */
	private String sourceField;
	/**
	 * 右边参数指标对应表名
	 */
	private String targetTable;
	/**
	 * 右边参数指标对应字段
	 */
	private String targetField;
	/**
	 * 左边参数指标对应值
	 */
	private String checkValue;
	/**
	 * 右边参数指标对应值
	 */
	private String expectedValue;
	/**
	 * 备注
	 */
	private String remark;
	
	/**
	 * Name of the report the failure was found in; null until setReportName is called.
	 */
	private String reportName;
	
	/**
	 * Period of that report, held as text like the other values.
	 */
	private String reportPeriod;



	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	/**
	 * Returns the stored list itself, so a caller's changes alter this record; null before
	 * setErrorLocations.
	 */
	public List<ErrorLocationDTO> getErrorLocations() {
		return errorLocations;
	}
	/**
	 * Keeps the caller's list without copying it.
	 */
	public void setErrorLocations(List<ErrorLocationDTO> errorLocations) {
		this.errorLocations = errorLocations;
	}

	public void setSourceTable(String sourceTable) {
		this.sourceTable = sourceTable;
	}
	public String getSourceField() {
		return sourceField;
	}
	public void setSourceField(String sourceField) {
		this.sourceField = sourceField;
	}
	public String getTargetTable() {
		return targetTable;
	}
	public void setTargetTable(String targetTable) {
		this.targetTable = targetTable;
	}
	public String getTargetField() {
		return targetField;
	}
	public void setTargetField(String targetField) {
		this.targetField = targetField;
	}
	public String getCheckValue() {
		return checkValue;
	}
	public void setCheckValue(String checkValue) {
		this.checkValue = checkValue;
	}
	public void setExpectedValue(String expectedValue) {
		this.expectedValue = expectedValue;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getReportName() {
		return reportName;
	}
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	public String getReportPeriod() {
		return reportPeriod;
	}
	public void setReportPeriod(String reportPeriod) {
		this.reportPeriod = reportPeriod;
	}
}
