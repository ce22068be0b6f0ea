/*
 * Holds one averaged column as fastjson reads it from the keys "key", "value" and "precision".
 * precision is a boxed Integer, so it stays null when the key is absent instead of defaulting to
 * 0.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 平均值计算的栏位：key为表达式中的代号，value为“表名,字段”，precision为结果的小数位数
 */
public class AverageColumnDTO {
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_key="key";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_value="value";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_precision="precision";
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_key)
	public String key;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_value)
	public String value;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_precision)
	public Integer precision;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public Integer getPrecision() {
		return precision;
	}
}
