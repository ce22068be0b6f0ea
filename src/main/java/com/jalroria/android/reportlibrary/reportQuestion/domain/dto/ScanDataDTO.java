/*
 * Holds the target columns for scanned ID card data, one per scan result, as fastjson reads them
 * from the keys "nameWlzd", "sexWlzd", "yearWlzd", "monthWlzd" and "nationWlzd". Each constant has
 * the same text as its field's name, and a JSONField annotation binds the two. There are no
 * setters, so fastjson fills the public fields, and any key absent from the JSON leaves its field
 * null.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 身份证扫描的配置：扫描结果（姓名、性别、出生年、出生月、民族）要填入的栏位
 */
public class ScanDataDTO {
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_nameWlzd="nameWlzd";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_sexWlzd="sexWlzd";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_yearWlzd="yearWlzd";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_monthWlzd="monthWlzd";
	public static final String JSON_CONFIG_KEY_REPORT_CUSTOM_nationWlzd="nationWlzd";
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_nameWlzd)
	public String nameWlzd;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_sexWlzd)
	public String sexWlzd;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_yearWlzd)
	public String yearWlzd;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_monthWlzd)
	public String monthWlzd;
	@JSONField(name=JSON_CONFIG_KEY_REPORT_CUSTOM_nationWlzd)
	public String nationWlzd;

	public String getNameWlzd() {
		return nameWlzd;
	}

	public String getSexWlzd() {
		return sexWlzd;
	}

	public String getYearWlzd() {
		return yearWlzd;
	}

	public String getMonthWlzd() {
		return monthWlzd;
	}

	public String getNationWlzd() {
		return nationWlzd;
	}
}
