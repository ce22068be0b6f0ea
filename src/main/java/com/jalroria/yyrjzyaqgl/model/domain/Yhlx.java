/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 平台用户类型对应值对象
 * */
public class Yhlx implements Serializable {
	public Yhlx() {
	}
}
