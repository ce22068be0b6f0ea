/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 用户状态对应VO
 * */
public class Yhzt implements Serializable {
	public Yhzt() {
	}
}
