/*
 * Verification parse error with a fixed message, captured from the parent at construction and
 * returned by getErrorMessage.
 */
package com.jalroria.branefen.mobileservice.verifylibrary;

import com.jalroria.core.exception.ThtfException;

public class VerifyException extends ThtfException {
	
	private String message;
	
	public VerifyException() {
		super("解析审核数据出错，请检查规则！");
		this.message = super.getErrorMessage();
	}

	@Override
	public String getErrorMessage() {
		return this.message;
	}
	
}
