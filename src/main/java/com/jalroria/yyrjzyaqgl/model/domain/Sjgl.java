/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 平台参数/字典定义表记录参数的对应VO
 * */
public class Sjgl implements Serializable {
	public Sjgl() {
	}
}
