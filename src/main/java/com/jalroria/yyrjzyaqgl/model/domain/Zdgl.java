/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 作为指定管理值对象的父对象
 * */
public class Zdgl implements Serializable {
	public Zdgl() {
	}
}
