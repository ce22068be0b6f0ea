/*
 * Holds four string codes as a serializable bean with only getters and setters, all starting null.
 */
package com.jalroria.branefen.verify.runtime.model;

import java.io.Serializable;

/**
 * <p>Description: [Rule]</p>
 */

public class Rule implements Serializable {
	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
	 * removing fields breaks reading previously serialized instances.
	 */
	private String firstCode;
	private String secondCode;
	private String thirdCode;
	private String fourthCode;
	public String getFirstCode() {
		return firstCode;
	}

	public String getSecondCode() {
		return secondCode;
	}

	public void setFirstCode(String firstCode) {
		this.firstCode = firstCode;
	}

	public void setSecondCode(String secondCode) {
		this.secondCode = secondCode;
	}

	public String getThirdCode() {
		return thirdCode;
	}

	public void setThirdCode(String thirdCode) {
		this.thirdCode = thirdCode;
	}

	public String getFourthCode() {
		return fourthCode;
	}

	public void setFourthCode(String fourthCode) {
		this.fourthCode = fourthCode;
	}
}
