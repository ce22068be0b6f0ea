/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 业务类型定义表对应的VO
 * */
public class Ywlx implements Serializable {
	public Ywlx() {
	}
}
