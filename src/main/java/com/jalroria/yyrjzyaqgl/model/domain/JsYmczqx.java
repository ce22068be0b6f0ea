/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 角色页面操作权限对应值对象
 * */
public class JsYmczqx implements Serializable {
	public JsYmczqx() {
	}
}
