/*
 * Serializable parameter holder whose upload round defaults to the string "-999".
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 基层上传数据参数DTO<br>
 *
 */
public class UploadReportDataParamDTO implements Serializable {
	public UploadReportDataParamDTO() {
	}
	private String uploadRound = "-999";

}
