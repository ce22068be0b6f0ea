/*
 * Holds autocomplete settings that fastjson reads from the keys "where" and "replaceWhereData".
 * The constants give those key names to the JSONField annotations, and the fields are public as
 * well as exposed through getters.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 自动补全的配置：where为代码表的查询条件，replaceWhereData为条件中要替换成本记录值的栏位
 */
public class AutoCompleteDTO {
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_where="where";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_replaceWhereData="replaceWhereData";
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_where)
	public String where;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_replaceWhereData)
	public String replaceWhereData;

	public String getWhere() {
		return where;
	}

	public String getReplaceWhereData() {
		return replaceWhereData;
	}
}
