/*
 * Holds the multiplier that fastjson reads from the key "multiple". It stays a string, so any
 * numeric parsing is left to the reader.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 人民币大写转换的配置：multiple为填报值的倍数（如以万元填报时为10000）
 */
public class RMBConversionDTO {
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_multiple="multiple";
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_multiple)
	public String multiple;

	public String getMultiple() {
		return multiple;
	}
}
