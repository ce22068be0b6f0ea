package com.jalroria.branefen.wlccgj.domain.model;

/**
 * 问卷数据类
 */
public class HzReportDataDTO extends EnterpriseReportDataDTO {

}
