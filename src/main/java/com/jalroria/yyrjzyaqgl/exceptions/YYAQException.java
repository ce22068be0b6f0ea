/*
 * Exception subclass whose getMessage reports its own field instead of the superclass message.
 */
package com.jalroria.yyrjzyaqgl.exceptions;

import com.jalroria.common.exceptions.TtsoftException;

public class YYAQException extends TtsoftException {
	private String message;

	public YYAQException() {
		super();
	}

	@Override
	public String getMessage() {
		return message;
	}
}
