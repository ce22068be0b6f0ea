/*
 * Writes audit messages at info level through LogHelper under the VerifyLogger tag.
 */
package com.jalroria.branefen.verify.bsh;

import com.jalroria.android.commonlibrary.log.LogHelper;

/**
 * 审核日志
 */
public class VerifyLogger {

	/**
	 * 记录审核信息日志
	 * @param message 日志的消息
	 */
	public static void log(String message) {
		LogHelper.logInfo("VerifyLogger", message);
	}
}
