/*
 * Checked exception that keeps its own copy of the message; getMessage returns that copy, which is
 * null after the no-argument constructor.
 */
package com.jalroria.common.exceptions;

import java.io.Serializable;

/**
 * 异常基类<br>
 */
public class TtsoftException extends Exception implements Serializable{
	
	private String message;

	public  TtsoftException() {
		
	}

	public  TtsoftException(String message) {
		super(message);
		this.message = message;
	}
	
	@Override
	public String getMessage(){
		return this.message;
	}
}
