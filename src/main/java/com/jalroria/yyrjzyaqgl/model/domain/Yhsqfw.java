/*
 * Serializable pair of a user code and a service code, equal only when both codes match, hashed
 * from the same two fields.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;
import java.util.Objects;

/**
 * 用户数据授权信任服务VO
 * */
public class Yhsqfw implements Serializable {
	private String userCode;
	private String serviceCode;

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		try {
			Yhsqfw yf = (Yhsqfw) o;
			// A null or foreign-type argument, or a null code on this object, throws and the catch
			// returns false, so two objects with null userCode are never equal.
			result = (this.userCode.equals(yf.userCode) && this.serviceCode.equals(yf.serviceCode));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Objects.hash accepts null fields, so hashing never throws even where equals would.
		return Objects.hash(userCode, serviceCode);
	}
}
