/*
 * Serializable class whose one member is a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 角色指定管理权限对应VO
 * */
public class Jszdglqx implements Serializable {
	public Jszdglqx() {
	}
}
