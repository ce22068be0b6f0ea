/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 角色功能对应VO
 * */
public class Jsgn implements Serializable {
	public Jsgn() {
	}
}
