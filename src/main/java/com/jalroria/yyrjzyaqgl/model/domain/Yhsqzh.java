/*
 * Serializable pair of a user code and an account code, equal when both match and hashed from
 * both.
 */
package com.jalroria.yyrjzyaqgl.model.domain;

import java.io.Serializable;

/**
 * 用户账号对应的VO
 * */
public class Yhsqzh implements Serializable {
	private String userCode;
	private String accountCode;

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		try {
			Yhsqzh yhsqzh = (Yhsqzh) o;
			// A null or non-Yhsqzh argument, or a null code on this object, throws and becomes
			// false; a mismatched userCode skips the accountCode check.
			result = (this.userCode.equals(yhsqzh.userCode) && this.accountCode
					.equals(yhsqzh.accountCode));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Null fields count as 0; field hashes 1 and 2 give 31*1+2 = 33, so swapping the values
		// changes the result.
		int result = (userCode == null) ? 0 : userCode.hashCode();
		result = 31 * result + ((accountCode == null) ? 0 : accountCode.hashCode());
		return result;
	}
}
