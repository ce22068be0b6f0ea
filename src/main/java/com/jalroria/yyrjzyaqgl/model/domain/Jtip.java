/*
 * Serializable holder of three text fields, each initialized to an empty string rather than null.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 系统温馨提示，显示在系统首页
 * */
public class Jtip implements Serializable {
	public Jtip() {
	}

	private String tipTitle = "";
	private String tipContent = "";
	private String tipRemark = "";
}
