package com.jalroria.android.reportlibrary.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 单元格信息 各种报表类型中，一个单元格表示一个TD，单元格为报表的基本元素
 */

public class CellDTO implements Serializable, Cloneable {

	/**
	 * Key of the option value, read into items_value. The constant named items_value below holds a
	 * different key.
	 */
	public static final String JSON_CONFIG_KEY_REPORT_CELL_ITEMS_KEY = "value";
	/**
	 * Key choose fills items_enable, which is stored as text rather than a boolean, like the other
	 * flags here.
	 */
	public static final String JSON_CONFIG_KEY_REPORT_QUESTION_items_enable = "choose";
	/**
	 * Despite its name, this key (text) fills items_describe, not items_value.
	 */
	public static final String JSON_CONFIG_KEY_REPORT_QUESTION_items_value = "text";
	public static final String JSON_CONFIG_KEY_REPORT_QUESTION_items_showButton = "showButton";
	public static final String JSON_CONFIG_KEY_REPORT_QUESTION_items_itemOppositeCell = "itemOppositeCell";
	public static final String JSON_CONFIG_KEY_REPORT_QUESTION_items_trueValue = "trueValue";
	public static final String JSON_CONFIG_KEY_REPORT_QUESTION_items_falseValue = "falseValue";
	public static final String JSON_CONFIG_KEY_REPORT_QUESTION_items_wlbMc = "wlbMc";
	public static final String JSON_CONFIG_KEY_REPORT_QUESTION_items_wlbZd = "wlbZd";
	/**
	 * Changing this makes cells serialized earlier unreadable as this class.
	 */
	private static final long serialVersionUID = 1L;
	// 选项内容
	@JSONField(name = JSON_CONFIG_KEY_REPORT_CELL_ITEMS_KEY)
	private String items_value;
	// 显示文字
	@JSONField(name = JSON_CONFIG_KEY_REPORT_QUESTION_items_value)
	private String items_describe;
	// 选项是否可用
	@JSONField(name = JSON_CONFIG_KEY_REPORT_QUESTION_items_enable)
	private String items_enable;
	// 是否可弹出品种界面
	@JSONField(name = JSON_CONFIG_KEY_REPORT_QUESTION_items_showButton)
	private String items_showButton;
	@JSONField(name = JSON_CONFIG_KEY_REPORT_QUESTION_items_itemOppositeCell)
	private String items_itemOppositeCell;
	/**
	 * trueValue and falseValue are kept as raw strings. Nothing here checks that they are set or
	 * that they differ.
	 */
	@JSONField(name = JSON_CONFIG_KEY_REPORT_QUESTION_items_trueValue)
	private String items_trueValue;
	@JSONField(name = JSON_CONFIG_KEY_REPORT_QUESTION_items_falseValue)
	private String items_falseValue;
	/**
	 * wlbMc and wlbZd are read separately, so either may be null on its own.
	 */
	@JSONField(name = JSON_CONFIG_KEY_REPORT_QUESTION_items_wlbMc)
	private String items_wlbMc;
	@JSONField(name = JSON_CONFIG_KEY_REPORT_QUESTION_items_wlbZd)
	private String items_wlbZd;

	/**
	 * No-argument constructor. All fields start null until they are set.
	 */
	public CellDTO() {

	}

	/**
	 * @return the items_value
	 */
	public String getItems_value() {
		return items_value;
	}

	/**
	 * @return the items_describe
	 */
	public String getItems_describe() {
		return items_describe;
	}

	/**
	 * @return the items_enable
	 */
	public String getItems_enable() {
		return items_enable;
	}

	/**
	 * @return the items_showButton
	 */
	public String getItems_showButton() {
		return items_showButton;
	}

	/**
	 * @return the items_itemOppositeCell
	 */
	public String getItems_itemOppositeCell() {
		return items_itemOppositeCell;
	}

	/**
	 * @return the items_trueValue
	 */
	public String getItems_trueValue() {
		return items_trueValue;
	}

	/**
	 * @return the items_falseValue
	 */
	public String getItems_falseValue() {
		return items_falseValue;
	}

	/**
	 * @return the items_wlbMc
	 */
	public String getItems_wlbMc() {
		return items_wlbMc;
	}

	/**
	 * @return the items_wlbZd
	 */
	public String getItems_wlbZd() {
		return items_wlbZd;
	}

	/**
	 * @param items_value
	 *            the items_value to set
	 */
	public void setItems_value(String items_value) {
		this.items_value = items_value;
	}

	/**
	 * @param items_describe
	 *            the items_describe to set
	 */
	public void setItems_describe(String items_describe) {
		this.items_describe = items_describe;
	}

	/**
	 * @param items_enable
	 *            the items_enable to set
	 */
	public void setItems_enable(String items_enable) {
		this.items_enable = items_enable;
	}

	/**
	 * @param items_showButton
	 *            the items_showButton to set
	 */
	public void setItems_showButton(String items_showButton) {
		this.items_showButton = items_showButton;
	}

	/**
	 * @param items_itemOppositeCell
	 *            the items_itemOppositeCell to set
	 */
	public void setItems_itemOppositeCell(String items_itemOppositeCell) {
		this.items_itemOppositeCell = items_itemOppositeCell;
	}

	/**
	 * @param items_trueValue
	 *            the items_trueValue to set
	 */
	public void setItems_trueValue(String items_trueValue) {
		this.items_trueValue = items_trueValue;
	}

	/**
	 * @param items_falseValue
	 *            the items_falseValue to set
	 */
	public void setItems_falseValue(String items_falseValue) {
		this.items_falseValue = items_falseValue;
	}

	/**
	 * @param items_wlbMc
	 *            the items_wlbMc to set
	 */
	public void setItems_wlbMc(String items_wlbMc) {
		this.items_wlbMc = items_wlbMc;
	}

	/**
	 * @param items_wlbZd
	 *            the items_wlbZd to set
	 */
	public void setItems_wlbZd(String items_wlbZd) {
		this.items_wlbZd = items_wlbZd;
	}

}
