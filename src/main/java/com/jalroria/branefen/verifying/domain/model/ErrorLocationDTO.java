/*
 * Serializable holder for one error location: the report, side and main indicator, catalog and
 * catalog value, error content, time point, remark, source line, and the x and y strings. Every
 * field is a String with a plain getter and setter that neither checks nor converts, so any field
 * reads as null until it is set. There is only the default constructor, so instances are filled
 * through setters.
 */
package com.jalroria.branefen.verifying.domain.model;

import java.io.Serializable;

/**
 * 错误定位信息，一条对应错误表达式中的一个单元
 */
public class ErrorLocationDTO implements Serializable {

	/** 报表id */
	private String reportId;
	/** 宾栏指标id */
	private String sideIndicatorId;
	/** 宾栏目录id */
	private String sideCatalogId;
	/** 宾栏目录值 */
	private String sideCatalogValue;
	/** 主栏指标id */
	private String mainIndicatorId;
	/** 主栏目录id */
	private String mainCatalogId;
	/** 主栏目录值 */
	private String mainCatalogValue;
	/** 错误内容 */
	private String errorContent;
	/**
	 * x and y are stored and returned exactly as given; nothing in this class reads them or
	 * relates them to each other.
	 */
	private String x;
	private String y;
	/** 时点 */
	private String timePoint;
	/** 说明 */
	private String remark;
	/** 来源行 */
	private String sourceCode;

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getSideIndicatorId() {
		return sideIndicatorId;
	}

	public void setSideIndicatorId(String sideIndicatorId) {
		this.sideIndicatorId = sideIndicatorId;
	}

	public String getSideCatalogId() {
		return sideCatalogId;
	}

	public void setSideCatalogId(String sideCatalogId) {
		this.sideCatalogId = sideCatalogId;
	}

	public String getSideCatalogValue() {
		return sideCatalogValue;
	}

	public void setSideCatalogValue(String sideCatalogValue) {
		this.sideCatalogValue = sideCatalogValue;
	}

	public String getMainIndicatorId() {
		return mainIndicatorId;
	}

	public void setMainIndicatorId(String mainIndicatorId) {
		this.mainIndicatorId = mainIndicatorId;
	}

	public String getMainCatalogId() {
		return mainCatalogId;
	}

	public void setMainCatalogId(String mainCatalogId) {
		this.mainCatalogId = mainCatalogId;
	}

	public String getMainCatalogValue() {
		return mainCatalogValue;
	}

	public void setMainCatalogValue(String mainCatalogValue) {
		this.mainCatalogValue = mainCatalogValue;
	}

	public String getErrorContent() {
		return errorContent;
	}

	public void setErrorContent(String errorContent) {
		this.errorContent = errorContent;
	}

	/**
	 * The accessor names follow the field names, so JavaBean introspection sees these as
	 * properties x and y.
	 */
	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getTimePoint() {
		return timePoint;
	}

	public void setTimePoint(String timePoint) {
		this.timePoint = timePoint;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
}
