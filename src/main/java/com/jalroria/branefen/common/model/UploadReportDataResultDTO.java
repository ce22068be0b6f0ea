package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 基层上传数据结果DTO<br>
 *
 */
public class UploadReportDataResultDTO implements Serializable {

}
