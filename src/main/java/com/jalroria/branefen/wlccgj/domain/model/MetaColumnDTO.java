package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 问卷子表的每一个字段定义<br>
 * 
 * @name 问卷子表的每一个字段定义
 * 
 */
public class MetaColumnDTO implements Serializable {
  
}
