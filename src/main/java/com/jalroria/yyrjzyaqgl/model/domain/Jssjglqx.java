/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 角色数据统计权限对应VO
 * */
public class Jssjglqx implements Serializable {
	public Jssjglqx() {
	}
}
