/*
 * Runtime exception carrying a user-facing message that falls back to a fixed default text when
 * none is given.
 */
package com.jalroria.core.exception;

/**
 * 项目运行异常对应类型
 * <p>该异常类型封装了向用户展示的提示信息</p>
 * */
public class ThtfException extends RuntimeException{
	private String errorMessage;

	public ThtfException() {
		super("系统出现错误!");
	}

	public ThtfException(String msg) {
		super(msg);
		// A null or empty message is replaced by the default, so this constructor never leaves the
		// text blank.
		errorMessage = (msg == null||"".equals(msg)) ? "系统出现错误!" : msg;
	}

	/**
	 * getMessage here is the cause's toString, or null for a null cause.
	 */
	public ThtfException(Throwable msg) {
		super(msg);
	}

	public String getErrorMessage() {
		// Covers the no-arg and Throwable constructors, which leave errorMessage null.
		return errorMessage == null ? "系统出现错误!" : errorMessage;
	}
}
