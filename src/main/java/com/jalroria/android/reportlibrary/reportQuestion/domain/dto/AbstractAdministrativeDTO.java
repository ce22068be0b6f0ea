package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import ap.b_2;

import org.apache.commons.lang3.h_2;

/**
 * Each field is bound through b_2 to the key held in the constant beside it. Renaming a constant's
 * value changes the key that field is bound to.
 */
public class AbstractAdministrativeDTO {

	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_type = "type";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_group = "group";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_topLevel = "topLevel";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_curLevel = "curLevel";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_subLevel = "subLevel";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_where = "where";
	@b_2(b=JSON_CONFIG_KEY_REPORT_CUSTOM_type)
	public String type;
	@b_2(b=JSON_CONFIG_KEY_REPORT_CUSTOM_group)
	public String group;
	@b_2(b=JSON_CONFIG_KEY_REPORT_CUSTOM_topLevel)
	public String topLevel;
	@b_2(b=JSON_CONFIG_KEY_REPORT_CUSTOM_curLevel)
	public String curLevel;
	@b_2(b=JSON_CONFIG_KEY_REPORT_CUSTOM_subLevel)
	public String subLevel;
	@b_2(b=JSON_CONFIG_KEY_REPORT_CUSTOM_where)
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
	 * Returns "-1" instead of the stored value whenever h_2.c holds for it. The field itself is
	 * not changed, so reading curLevel directly can differ from this getter.
	 */
	public String getCurLevel() {
		if (h_2.c(curLevel)) {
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
		if (h_2.c(subLevel)) {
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
