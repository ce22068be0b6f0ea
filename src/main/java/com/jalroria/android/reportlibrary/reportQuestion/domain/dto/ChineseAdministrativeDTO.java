package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import java.io.Serializable;

/**
 * The three fields added here carry no @JSONField name, unlike the inherited ones. num is a String, not a
 * number type.
 */
public class ChineseAdministrativeDTO extends AbstractAdministrativeDTO
		implements Serializable {
	private String administrativeColumn;
	private String codeColumn;
	private String num;

	public String getAdministrativeColumn() {
		return administrativeColumn;
	}

	public void setAdministrativeColumn(String administrativeColumn) {
		this.administrativeColumn = administrativeColumn;
	}

	public String getCodeColumn() {
		return codeColumn;
	}

	public void setCodeColumn(String codeColumn) {
		this.codeColumn = codeColumn;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
