/*
 * Serializable class with no fields and a public no-argument constructor.
 */
package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 问卷数据类
 */
public class EnterpriseReportDataDTO implements Serializable {

  public EnterpriseReportDataDTO() {
  }

  
}
