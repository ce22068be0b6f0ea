/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 用户所属单位对应的值对象
 * */
public class Ssdw implements Serializable {
	public Ssdw() {
	}
}
