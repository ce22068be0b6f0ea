/*
 * Serializable pair of a user code and a contact phone string, compared and hashed on both fields
 * together.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;
import java.util.Objects;

/**
 * 用户数据授权联系人对象
 * */
public class Yhsqlxr implements Serializable {
	private String userCode;
	private String contactPhone;

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		try {
			Yhsqlxr ye = (Yhsqlxr) o;
			// A cast failure, a null argument or a null field on this object throws, and the catch
			// returns false; userCode is checked first and short-circuits.
			result = (this.userCode.equals(ye.userCode) && this.contactPhone.equals(ye.contactPhone));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Objects.hash tolerates null fields, so this never throws.
		return Objects.hash(userCode, contactPhone);
	}
}
