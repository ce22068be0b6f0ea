/*
 * Empty serializable class that declares no fields, constructors or methods.
 */
package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

public class ReportDTO implements Serializable {
  
}
