/*
 * Holds the enum naming the operations that this jar can execute.
 */
package com.jalroria.branefen.mobileservice.verifylibrary;

public class VerifyAndSkipImp extends VerifyAndSkipBase {


	/**
	 * 当前jar中可以执行的方法
	 */
	public static enum VerifyAndSkipMethodEnum {
		SKIPIMP, VERIFYIMP, CLEARSKIPDATA, SETSKIPDATA, INITVERIFYANDSKIP
	}
}
