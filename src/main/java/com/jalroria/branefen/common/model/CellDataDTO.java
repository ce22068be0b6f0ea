/*
 * Holds the display and formatting attributes of one table cell as a serializable, cloneable bean.
 * Most string attributes start as empty strings, but font name, border style, comment and remark
 * start null, so readers must handle both. Copies go through clone, which delegates to copy, which
 * uses Object.clone for a field-by-field shallow copy.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 格子属性<br>
 * 
 */
public class CellDataDTO implements Serializable, Cloneable {
	/** 元素值 */
	private String rawValue = "";
	/** 对齐格式 */
	private String alignment = "";
	/** 单元格数据格式 */
	private String formatCode = "";
	/** 公式 */
	private String formula = "";
	/** 填充颜色 */
	private String fillColor = "";
	/** 前缀 */
	private String prefix = "";
	/** 后缀 */
	private String suffix = "";
	/** 单元格值 */
	private Object cellValue = null;
	/** 显示值 */
	private String displayValue = "";
	private String fontName;
	/** 元素边框样式 */
	private String borderStyle;
	/** 单位名称 */
	private String unitName = "";
	/**注释*/
	private String comment;
	/**备注*/
	private String remark;
	/** 是否被合并过*/
	private boolean merged;
	/** 扩展信息 */
	private String extraInfo = "";
	/** 额外注释 */
	private String extraNote = "";

	/**
	 * Delegates to copy, so both entry points return the same kind of shallow copy.
	 */
	public Object clone() {
		return copy();
	}

	public String getDisplayValue() {
		return displayValue;
	}

	public void setDisplayValue(String show_value) {
		this.displayValue = show_value;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public boolean isMerged() {
		return merged;
	}

	public void setMerged(boolean merged) {
		this.merged = merged;
	}

	public String getFontName() {
		return fontName;
	}

	public String getFormula() {
		return formula;
	}


	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public String getBorderStyle() {
		return borderStyle;
	}

	public void setBorderStyle(String borderStyle) {
		this.borderStyle = borderStyle;
	}

	public Object getCellValue() {
		return cellValue;
	}

	public void setCellValue(Object cellValue) {
		this.cellValue = cellValue;
	}

	public String getFormatCode() {
		return formatCode;
	}

	public void setFormatCode(String formatCode) {
		this.formatCode = formatCode;
	}

	public String getRawValue() {
		return rawValue;
	}

	public void setRawValue(String rawValue) {
		this.rawValue = rawValue;
	}

	public String getAlignment() {
		return alignment;
	}

	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	public String getFillColor() {
		return fillColor;
	}

	public void setFillColor(String fillColor) {
		this.fillColor = fillColor;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setFormula(String formula_) {
		this.formula = formula_;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Strings are immutable, but the cellValue object is shared between the original and the copy,
	 * so mutating a mutable cell value changes both. Because the class implements Cloneable,
	 * Object.clone should not throw here. If it ever did, the trace is printed and null is
	 * returned, so callers of clone or copy would receive null.
	 */
	public CellDataDTO copy() {
		try {
			return (CellDataDTO) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}
}
