package com.jalroria.branefen.wlccgj.domain.model;

import java.io.Serializable;

/**
 * 索引实体类
 *  
 * @name 索引实体类
 */
public class IndexColumnsDTO implements Serializable {

	// 字段代码
	private String fieldCode=null;
	
	// 字段名称
	private String fieldName=null;
	
	// 字段描述
	private String fieldDesc=null;
}
