/*
 * Carries one error location: report id, column and row indicator and catalog ids and values, x
 * and y, error id and content, relative period value, time point, ext1 and ext2. Only x, y and
 * reportId have getters, so the other fields can be read back only through toString, and ext1 and
 * ext2 not even there. CwxxDTO holds a list of these as its error locations, and its toString
 * prints each one through this toString.
 */
package com.jalroria.branefen.mobileservice.collection.domain.model;

import java.io.Serializable;

public class CwdwDTO implements Serializable {
	private String columnCatalogId;
	private String reportId;
	private String columnIndicatorId;
	private String errorId;
	private String columnCatalogValue;
	private String rowIndicatorId;
	private String rowCatalogId;// 主栏目的目录ID
	private String rowCatalogValue;// 主栏目的目录值
	private String errorContent;
	private String x;
	private String y;
	private String relativePeriodValue;
	private String timePoint;
	private String ext1;
	private String ext2;

	public CwdwDTO() {
	}

	public void setColumnCatalogId(String columnCatalogId) {
		this.columnCatalogId = columnCatalogId;
	}

	public void setColumnCatalogValue(String columnCatalogValue) {
		this.columnCatalogValue = columnCatalogValue;
	}

	public void setColumnIndicatorId(String columnIndicatorId) {
		this.columnIndicatorId = columnIndicatorId;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	public void setErrorContent(String errorContent) {
		this.errorContent = errorContent;
	}

	public void setRowCatalogId(String rowCatalogId) {
		this.rowCatalogId = rowCatalogId;
	}

	public void setRowCatalogValue(String rowCatalogValue) {
		this.rowCatalogValue = rowCatalogValue;
	}

	public void setRowIndicatorId(String rowIndicatorId) {
		this.rowIndicatorId = rowIndicatorId;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public String getReportId() {
		return reportId;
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

	public void setRelativePeriodValue(String relativePeriodValue) {
		this.relativePeriodValue = relativePeriodValue;
	}

	public void setTimePoint(String timePoint) {
		this.timePoint = timePoint;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	@Override
	public String toString() {
		// Builds label=value pairs in a fixed order, each followed by a tab, so the text ends in a
		// tab. A null field appears as the text "null", as StringBuffer.append does for a null
		// string.
		StringBuffer out = new StringBuffer();
		out.append("错误ID=").append(errorId).append("\t");
		out.append("x=").append(x).append("\t");
		out.append("y=").append(y).append("\t");
		out.append("报表ID=").append(reportId).append("\t");
		out.append("宾栏指标ID=").append(columnIndicatorId).append("\t");
		out.append("宾栏目录ID=").append(columnCatalogId).append("\t");
		out.append("宾栏目录值=").append(columnCatalogValue).append("\t");
		out.append("主栏指标ID=").append(rowIndicatorId).append("\t");
		out.append("主栏目录ID=").append(rowCatalogId).append("\t");
		out.append("主栏目录值=").append(rowCatalogValue).append("\t");
		// Error content is printed after all indicator and catalog entries rather than next to the
		// error id, so the printed order differs from the field order.
		out.append("错误内容=").append(errorContent).append("\t");

		out.append("报告期，相对值=").append(relativePeriodValue).append("\t");
		out.append("timePoint=").append(timePoint).append("\t");

		return out.toString();
	}
}
