/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 用户证件类型对应值对象
 * */
public class Zjlx implements Serializable {
	public Zjlx() {
	}
}
