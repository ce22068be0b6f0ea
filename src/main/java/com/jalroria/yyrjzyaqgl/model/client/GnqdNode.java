/*
 * Subclass of GnqdTreeNode adding only a no-argument constructor; expanded is inherited.
 */
package com.jalroria.yyrjzyaqgl.model.client;

import java.io.Serializable;

/**
 * 功能清单树中间节点类
 * */
public class GnqdNode extends GnqdTreeNode implements Serializable {
	public GnqdNode() {
	}
}
