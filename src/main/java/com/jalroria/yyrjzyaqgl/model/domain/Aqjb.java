/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 活动安全级别对应VO
 * */
public class Aqjb implements Serializable {
	public Aqjb() {
	}
}
