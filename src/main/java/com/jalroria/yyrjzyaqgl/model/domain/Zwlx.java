/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 用户职务类型对应值对象
 * */
public class Zwlx implements Serializable {
	public Zwlx() {
	}
}
