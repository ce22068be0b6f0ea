/*
 * Serializable class with no state, holding only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.client;

import java.io.Serializable;

/**
 * 参数、字典编辑操作界面对应的值对象参数缓存
 * */
public class SjglCs implements Serializable {
	public SjglCs() {
	}
}
