/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 用户角色对应VO
 * */
public class Yhjs implements Serializable {
	public Yhjs() {
	}
}
