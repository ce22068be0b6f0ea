/*
 * Holds one configuration entry that fastjson binds to JSON through the keys in the constants:
 * five strings and zds, a list of GpsColumnDTO entries. The fields are public, and each getter and
 * setter reads or writes its field directly, with no conversion or check.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GpsDTO {

	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_type="type";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_group="group";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_zds="zds";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_text="text";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_textColor="textColor";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_bgColor="bgColor";
	/**
	 * The fields are declared in a different order from the constants, which has no effect because
	 * binding goes by name, not by position.
	 */
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_type)
	public String type;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_group)
	public String group;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_text)
	public String text;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_textColor)
	public String textColor;
	/**
	 * Null until set. The setter keeps the caller's list and the getter hands back that same list,
	 * so changes made through either side are shared.
	 */
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_zds)
	public List<GpsColumnDTO> zds;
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

	public List<GpsColumnDTO> getZds() {
		return zds;
	}

	public void setZds(List<GpsColumnDTO> zds) {
		this.zds = zds;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
}
