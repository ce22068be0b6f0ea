/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 系统级别查询VO
 * */
public class Jb implements Serializable {
	public Jb() {
	}
}
