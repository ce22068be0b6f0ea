package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

/**
 * No @JSONField name is given for these fields, unlike the other DTOs.
 */
public class NormalRadioGroupChooseDTO {
	public String type;
	public String un_enable_item;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUn_enable_item() {
		return un_enable_item;
	}

	public void setUn_enable_item(String un_enable_item) {
		this.un_enable_item = un_enable_item;
	}
}
