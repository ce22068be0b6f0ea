package com.jalroria.android.reportlibrary.exception;

import org.apache.commons.lang3.StringUtils;

/**
 * Carries a display message through getMassege(), separate from the standard exception message.
 */
public class VerifyAndSkipException extends Exception {
	   
	private String errorMessage;

	public String getMassege(){
		return errorMessage;
	}
	public VerifyAndSkipException(String msg)
    {
        super(msg);
        // Only this constructor sets errorMessage. When StringUtils.isBlank(msg) holds, a fixed fallback
        // text is used instead of msg.
        if(StringUtils.isBlank(msg)){
        	this.errorMessage = "无提示错误信息";
        }else{
        	this.errorMessage = msg;
        }
    }
	
	/**
	 * errorMessage stays null here, so getMassege() returns null.
	 */
	public VerifyAndSkipException(Throwable t)
    {
        super(t);
    }
	
	/**
	 * errorMessage stays null here as well; the message is reachable only through getMessage().
	 */
	public VerifyAndSkipException(String msg, Throwable t)
    {
        super(msg, t);
    }
}
