package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 约束实体类
 *  
 * @name 约束实体类
 */
public class ConsColumnsDTO implements Serializable {

	// 字段代码
	private String fieldCode=null;
	
	// 字段名称
	private String fieldName=null;
	
	// 字段描述
	private String fieldDesc=null;
}
