/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 统计机构内设机构VO
 * */
public class Swjgzzjg implements Serializable {
	public Swjgzzjg() {
	}
}
