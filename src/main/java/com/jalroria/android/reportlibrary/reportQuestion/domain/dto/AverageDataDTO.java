/*
 * Holds one configuration entry that fastjson maps to and from JSON: seven string fields plus a
 * nested list, zds. The fields are public and also have getter and setter pairs that copy nothing
 * and check nothing, so writing a field directly has the same effect as calling its setter.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Only zds is a list, of AverageColumnDTO entries. Every other field is a plain string bound
 * through @JSONField to the key in its matching constant.
 */
public class AverageDataDTO {
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_type="type";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_group="group";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_text="text";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_textColor="textColor";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_express="express";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_zds="zds";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_tips="tips";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_bgColor="bgColor";
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_type)
	public String type;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_group)
	public String group;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_text)
	public String text;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_textColor)
	public String textColor;
	/**
	 * express is stored as given; nothing in this class evaluates or validates it.
	 */
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_express)
	public String express;
	/**
	 * Starts null, not empty, until JSON or setZds supplies a list, so callers that iterate it
	 * must allow for null.
	 */
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_zds)
	public List<AverageColumnDTO> zds;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_tips)
	public String tips;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_bgColor)
	public String bgColor;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public String getExpress() {
		return express;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	/**
	 * Returns the held list itself, so adding or removing entries through it changes this object.
	 */
	public List<AverageColumnDTO> getZds() {
		return zds;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here too.
	 */
	public void setZds(List<AverageColumnDTO> zds) {
		this.zds = zds;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
}
