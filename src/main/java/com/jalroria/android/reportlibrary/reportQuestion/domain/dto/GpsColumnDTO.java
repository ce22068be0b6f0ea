/*
 * Holds a location column as fastjson reads it from the keys "key" and "value". It has no getters,
 * so readers use the public fields.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 定位的栏位：key为代号，value为“表名,字段”
 */
public class GpsColumnDTO {
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_key="key";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_value="value";
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_key)
	public String key;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_value)
	public String value;
}
