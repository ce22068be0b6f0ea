/*
 * Extends GnqdNodeProp, so each new instance starts with the inherited selected flag false.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import com.jalroria.yyrjzyaqgl.model.client.GnqdNodeProp;

import java.io.Serializable;

/**
 * 应用功能清单对应VO
 * */
public class Gnqd extends GnqdNodeProp implements Serializable {
	public Gnqd() {
		super();
	}
}
