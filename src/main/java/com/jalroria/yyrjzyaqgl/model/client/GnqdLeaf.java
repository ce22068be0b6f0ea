/*
 * Subclass of GnqdTreeNode that inherits its expanded flag and adds only a no-argument
 * constructor.
 */
package com.jalroria.yyrjzyaqgl.model.client;

import java.io.Serializable;

/**
 * 功能清单树叶子节点类
 * */
public class GnqdLeaf extends GnqdTreeNode implements Serializable {
	public GnqdLeaf() {
	}
}
