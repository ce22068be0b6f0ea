/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 国家统计单位类型VO
 * */
public class Dwlx implements Serializable {
	public Dwlx() {
	}
}
