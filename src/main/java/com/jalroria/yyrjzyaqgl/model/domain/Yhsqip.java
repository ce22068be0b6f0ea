/*
 * Serializable pair of a user code and an IP address string, compared and hashed on both fields
 * together.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;
import java.util.Objects;

/**
 * 用户数据授权IP范围值对象
 * */
public class Yhsqip implements Serializable {
	private String userCode;
	private String ipAddress;

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		try {
			Yhsqip ye = (Yhsqip) o;
			// Throws on a null or non-Yhsqip argument or a null code on this side, and the catch
			// maps that to false; a null ipAddress on the argument just compares unequal.
			result = (this.userCode.equals(ye.userCode) && this.ipAddress.equals(ye.ipAddress));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Objects.hash treats null fields as 0 and does not throw.
		return Objects.hash(userCode, ipAddress);
	}
}
