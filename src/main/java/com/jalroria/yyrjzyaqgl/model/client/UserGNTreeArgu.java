/*
 * Serializable class with no state and only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.client;

import java.io.Serializable;

/**
 * 用户功能清单查询所用参数，用于与服务端交互
 * */
public class UserGNTreeArgu implements Serializable {
	public UserGNTreeArgu() {
	}
}
