package com.jalroria.yyrjzyaqgl.model.client;

import java.io.Serializable;

/**
 * 功能清单树节点类
 * @see GnqdNode
 * @see GnqdLeaf
 * */
public class GnqdTreeNode implements Serializable {
	/**
	 * Protected so GnqdNode and GnqdLeaf can use it; every node starts collapsed.
	 */
	protected boolean expanded = false;
}
