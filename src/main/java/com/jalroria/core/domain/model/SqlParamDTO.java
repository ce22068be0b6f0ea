/*
 * Pairs one SQL string with its positional parameters; the setter stores the given list, so its
 * order must match the placeholders.
 */
package com.jalroria.core.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * sql语句及其参数列表
 */
public class SqlParamDTO implements Serializable {

	/** sql语句 */
	private String sql;

	/** 按sql中?的顺序排列的参数 */
	private List<Object> paramList;

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public List<Object> getParamList() {
		return paramList;
	}

	public void setParamList(List<Object> paramList) {
		this.paramList = paramList;
	}
}
