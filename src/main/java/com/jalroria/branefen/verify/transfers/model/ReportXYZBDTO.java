/*
 * Holds an axis entry's code and name, printed as "name (code)".
 */
package com.jalroria.branefen.verify.transfers.model;

import java.io.Serializable;

/**
 * 报表的x轴或y轴索引对象
 */
public class ReportXYZBDTO implements Serializable {

	/**
	 * 报表代码
	 */
	private String code;
	/**
	 * 报表名称
	 */
	private String name;
	
	@Override
	public String toString() {
		return name+" ("+code+")";
	}

}
