/*
 * Pairs a code with a name; the no-argument constructor sets both to empty strings rather than
 * null.
 */
package com.jalroria.branefen.verify.transfers.model;

import java.io.Serializable;

public class CodeNamePO implements Serializable {

	/**
	 * 代码
	 */
	private String code;
	/**
	 * 名称
	 */
	private String name;
	


	public CodeNamePO() {
		this("","");
	}
	
	public CodeNamePO(String code,String name) {
		this.code=code;
		this.name=name;
	}

	

}
