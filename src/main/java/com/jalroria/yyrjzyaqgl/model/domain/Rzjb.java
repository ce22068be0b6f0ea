/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 日志级别对应VO
 * */
public class Rzjb implements Serializable {
	public Rzjb() {
	}
}
