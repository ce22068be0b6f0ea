/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 用户数据授权父类/数据结构载体
 * */
public class Yhsq implements Serializable {
	public Yhsq() {
	}
}
