/*
 * Serializable class that carries one shared page-size setting.
 */
package com.jalroria.common.util;

import java.io.Serializable;

/**
 * 分页查询功能用来暂存查询条件及页号的Cache类，供分页操作VO使用
 * */
public class QueryCache implements Serializable{
	/**
	 * Static and non-final, so assigning it changes the size seen by all readers.
	 */
	public static int pageSize=20;//分页查询每页的条目数量
}
