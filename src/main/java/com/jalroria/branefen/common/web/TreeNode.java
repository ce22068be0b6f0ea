/*
 * Serializable tree node holding display text, a ModelMarker payload, expanded and leaf flags, a
 * parent link and an untyped child list. The parent changes only through setParent, and nothing
 * shown here adds children or keeps parent and child links in step.
 */
package com.jalroria.branefen.common.web;

import com.jalroria.branefen.common.model.ModelMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeNode implements Serializable {

	public TreeNode getParent() {
		return parent;
	}

	public void setParent(TreeNode parent) {
		this.parent = parent;
	}
	
	protected TreeNode parent;
	protected ModelMarker data;
	protected String text;
	protected boolean expanded = false;// 是否被扩展
	protected List children = new ArrayList();
	protected boolean leaf = false;// 是否是叶子节点

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setData(ModelMarker data) {
		this.data = data;
	}

	public String getText() {
		return text;
	}

	public void setText(String strText) {
		this.text = strText;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}
	
	/**
	 * The copy shares parent and data with this node and gets a new list holding the same child
	 * objects. Adding to or removing from either list leaves the other alone. Because super.clone
	 * is not called, a subclass instance clones to a plain TreeNode.
	 */
	@Override
	public Object clone(){
		TreeNode cloneNode = new TreeNode();
		cloneNode.setExpanded(expanded);
		cloneNode.setData(data);
		cloneNode.setLeaf(this.leaf);
		cloneNode.setText(getText());
		cloneNode.setParent(getParent());
		cloneNode.children = new ArrayList(children);
		return cloneNode;
	}
}
