/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 页面操作权限定义模块
 * */
public class Ymczgl implements Serializable {
	public Ymczgl() {
	}
}
