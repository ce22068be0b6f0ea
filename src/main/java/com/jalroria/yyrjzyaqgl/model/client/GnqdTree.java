/*
 * Serializable class with no state and a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.client;

import java.io.Serializable;

/**
 * 功能清单树类
 * 
 * @see GnqdTreeNode
 * */
public class GnqdTree implements Serializable {
	public GnqdTree() {
	}
}
