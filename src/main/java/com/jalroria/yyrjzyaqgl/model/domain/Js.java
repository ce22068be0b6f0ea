/*
 * Serializable class whose equality and hash code depend only on roleCode.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 角色对应VO
 * */
public class Js implements Serializable {
	private String roleCode;

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		try {
			// A null argument, a non-Js argument or a null roleCode on the argument throws, and
			// the catch turns that into false.
			result = ((Js) o).roleCode.equals(this.roleCode);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		return roleCode == null ? 0 : roleCode.hashCode();
	}
}
