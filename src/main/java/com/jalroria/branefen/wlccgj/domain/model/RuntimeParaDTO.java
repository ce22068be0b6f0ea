/*
 * Serializable class with no fields and only a public no-argument constructor.
 */
package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 运行时参数
 */
public class RuntimeParaDTO implements Serializable{
  
  public RuntimeParaDTO(){
  }

}
