/*
 * Holds one setting entry that fastjson binds to JSON through the keys in the constants, with
 * counts kept as Integer and the rest as String. It implements Serializable without a
 * serialVersionUID, so the runtime computes one from the class shape.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CheckBoxGroupDTO implements Serializable {
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_TYPE = "type";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_group = "group";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_num = "num";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_mostChoice = "mostChoice";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_label = "label";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_lastchoice = "lastchoice";

	/**
	 * type alone is private; the other five fields are public and can be written without the
	 * setters.
	 */
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_TYPE)
	private String type;
	/**
	 * Integer, not int, so a key missing from the JSON leaves null, and unboxing that null into an
	 * int throws NullPointerException.
	 */
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_group)
	public Integer group;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_num)
	public Integer num;
	/**
	 * Nothing here checks mostChoice against num.
	 */
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_mostChoice)
	public Integer mostChoice;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_label)
	public String label;
	/**
	 * The JSON key is lastchoice in lower case, while the field is lastChoice.
	 */
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_lastchoice)
	public String lastChoice;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getGroup() {
		return group;
	}

	public void setGroup(Integer group) {
		this.group = group;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Integer getMostChoice() {
		return mostChoice;
	}

	public void setMostChoice(Integer mostChoice) {
		this.mostChoice = mostChoice;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLastChoice() {
		return lastChoice;
	}

	public void setLastChoice(String lastChoice) {
		this.lastChoice = lastChoice;
	}
}
