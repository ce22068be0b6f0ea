/*
 * Serializable holder of an int status starting at 0 and two strings starting empty.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 用户登录需要模块
 * */
public class Yh implements Serializable {
	public Yh() {
	}

	private int status = 0;
	private String account = "";
	private String password = "";
}
