/*
 * Serializable class holding one boolean flag, visible, which starts as true.
 */
package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 子表定义
 * 
 * @name  子表定义
 * 
 */

public class MetaTableDTO implements Serializable {
  
  private boolean visible=true;
  
  public MetaTableDTO() {
    
  }
}
