/*
 * Checked exception whose getMessage reports its own private message field instead of Throwable's
 * detail message.
 */
package com.jalroria.common.exceptions;

public class PasswardCreateException extends Exception{

	private String message;

	public PasswardCreateException()
	{
		
	}

	@Override
	public String getMessage(){
	   return message;
	}

}
