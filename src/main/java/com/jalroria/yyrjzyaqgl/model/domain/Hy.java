/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 行业类型VO
 * */
public class Hy implements Serializable {
	public Hy() {
	}
}
