/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 报表服务数据实体
 * */
public class Fw implements Serializable {
	public Fw() {
	}
}
