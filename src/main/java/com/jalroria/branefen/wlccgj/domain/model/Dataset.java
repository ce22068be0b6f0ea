package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 数据集 模板数据结构
 * 
 * @name 数据集
 * 
 */
public class Dataset implements Serializable {
  
  /**
   * No-argument constructor; the class declares no fields of its own.
   */
  public Dataset(){
  }
}
