/*
 * Serializable property holder whose selected flag starts false; Gnqd inherits it.
 */
package com.jalroria.yyrjzyaqgl.model.client;

import java.io.Serializable;

/**
 * 功能清单属性类，包含有功能树树节点上的额外属性，如是否已被选中标记
 * */
public class GnqdNodeProp implements Serializable {
	private boolean selected = false;
	public GnqdNodeProp() {
	}
}
