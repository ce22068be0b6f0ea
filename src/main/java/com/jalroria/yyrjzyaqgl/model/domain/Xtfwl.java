/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 系统访问量统计VO
 * */
public class Xtfwl implements Serializable {
	public Xtfwl() {
	}
}
