package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;

/**
 * Each field is bound through @JSONField to the key held in the constant beside it. Renaming a constant's
 * value changes the key that field is bound to.
 */
public class AbstractAdministrativeDTO implements Serializable {

	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_type = "type";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_group = "group";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_topLevel = "topLevel";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_curLevel = "curLevel";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_subLevel = "subLevel";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_where = "where";
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_type)
	public String type;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_group)
	public String group;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_topLevel)
	public String topLevel;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_curLevel)
	public String curLevel;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_subLevel)
	public String subLevel;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_where)
	public String where;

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

	public String getTopLevel() {
		return topLevel;
	}

	public void setTopLevel(String topLevel) {
		this.topLevel = topLevel;
	}

	/**
	 * Returns "-1" instead of the stored value whenever StringUtils.isBlank holds for it. The field itself is
	 * not changed, so reading curLevel directly can differ from this getter.
	 */
	public String getCurLevel() {
		if (StringUtils.isBlank(curLevel)) {
			return "-1";
		}
		return curLevel;
	}

	public void setCurLevel(String curLevel) {
		this.curLevel = curLevel;
	}

	/**
	 * Same "-1" substitution as getCurLevel, applied to subLevel.
	 */
	public String getSubLevel() {
		if (StringUtils.isBlank(subLevel)) {
			return "-1";
		}
		return subLevel;
	}

	public void setSubLevel(String subLevel) {
		this.subLevel = subLevel;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}
}
