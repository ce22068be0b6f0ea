/*
 * Describes one located error in a report: the error and report IDs, the side-axis and main-axis
 * indicator and catalog with their values, x and y coordinates, a relative reporting period, a
 * time point, a remark and a source row ID. Every value is a plain string set and read through
 * accessors with no validation or defaulting, so any of them may be null. toString builds one
 * tab-separated line of labelled values for logging.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 描述：错误定位<br>
 */

public class CwdwDTO implements Serializable{
    /** 错误标识 */
    private String errorId ;
    /** 报表ID */
    private String reportId ;
    /** 宾栏指标ID */
    private String sideIndicatorId ;
    /** 宾栏目录ID */
    private String sideCatalogId ;
    /** 宾栏目录值 */
    private String sideCatalogValue ;
    /** 主栏指标ID */
    private String mainIndicatorId ;
    /** 主栏目录ID */
    private String mainCatalogId ;
    /** 主栏目录值 */
    private String mainCatalogValue ;
    /** 错误内容 */
    private String errorContent ;
    /** x坐标 */
    private String x ;
    /** y坐标 */
    private String y ;
    /** 报告期，相对值 */
    private String relativeValue ;
    /** 时间点 */
    private String timePoint ;
    /** 说明2 */
    private String remark ;
    /** 原始行id**/
    private String sourceCode;
    /**
     * The side-axis and main-axis accessors come in parallel groups of indicator ID, catalog ID
     * and catalog value; both groups are printed by toString.
     */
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
    public String getSideIndicatorId() {
        return sideIndicatorId;
    }
    public String getTimePoint() {
        return timePoint;
    }
    public void setSideIndicatorId(String sideIndicatorId) {
        this.sideIndicatorId = sideIndicatorId;
    }
    public String getErrorId() {
        return errorId;
    }
    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }
    public String getErrorContent() {
        return errorContent;
    }
    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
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
    public String getMainIndicatorId() {
        return mainIndicatorId;
    }
    /**
     * Coordinates are held as strings, so callers must parse them; nothing here checks that they
     * are numeric.
     */
    public String getX() {
        return x;
    }
    public String getY() {
        return y;
    }
    public String getReportId() {
        return reportId;
    }

    public String getRelativeValue() {
        return relativeValue;
    }
    public void setMainIndicatorId(String mainIndicatorId) {
        this.mainIndicatorId = mainIndicatorId;
    }
    public void setX(String x) {
        this.x = x;
    }
    public void setY(String y) {
        this.y = y;
    }
    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * The time point is free text and is not checked against the relative period.
     */
    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    /**
     * 设定说明2
     */
    public void setRemark(String remark) {
        // The remark is stored as passed and is left out of toString.
        this.remark = remark;
    }

    /**
     * 获取说明2
     */
    public String getRemark() {
        return this.remark;
    }

	/**
	 * The source row ID is also left out of toString.
	 */
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getSourceCode() {
		return sourceCode;
	}

    /**
     * Appends label=value pairs, each followed by a tab, in a fixed order: error ID, x, y, report
     * ID, then the side indicator, catalog and value, then the main indicator, catalog and value,
     * then content, relative period and time point. Null fields print as the text "null".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("错误ID=")
            .append(errorId).append("\t");
        sb.append("x=")
            .append(x).append("\t");
        sb.append("y=")
            .append(y).append("\t");
        sb.append("报表ID=")
            .append(reportId).append("\t");
        sb.append("宾栏指标ID=")
            .append(sideIndicatorId).append("\t");
        sb.append("宾栏目录ID=")
            .append(sideCatalogId).append("\t");
        sb.append("宾栏目录值=")
            .append(sideCatalogValue).append("\t");
        sb.append("主栏指标ID=")
            .append(mainIndicatorId).append("\t");
        sb.append("主栏目录ID=")
            .append(mainCatalogId).append("\t");
        sb.append("主栏目录值=")
            .append(mainCatalogValue).append("\t");
        sb.append("错误内容=")
            .append(errorContent).append("\t");
        sb.append("报告期，相对值=")
            .append(relativeValue).append("\t");
        // This is the only label taken from the field name; the other labels are Chinese captions.
        sb.append("timePoint=")
            .append(timePoint).append("\t");
        // The result ends with a tab. For example, error ID E1 with x=3 and y=5 starts
        // "错误ID=E1\tx=3\ty=5\t".
        return sb.toString();
    }
}
