/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 应用配置参数对应VO
 * */
public class Cs implements Serializable {
	public Cs() {
	}
}
