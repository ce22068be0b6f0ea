package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 字段属性实体类
 * 
 * @name 字段属性实体
 */
public class ColumnOperateDTO extends MetaColumnDTO implements Serializable {
  
}
