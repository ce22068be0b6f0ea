/*
 * Prints an exception's stack trace, optionally followed by a message, to standard output, but
 * only when the caller's level reaches the static threshold of 40.
 */
package com.jalroria.branefen.common;

import java.io.PrintStream;

public class ExceptionLogger {
	private static int threshold = 40;
	private static PrintStream out = System.out;
	
	public static void log(int level, Exception ex) {
		if (isLoggable(level)) {
			// 打印堆栈信息
			ex.printStackTrace(out);
		}
	}
	public static void logWithMessage(int level, Exception ex, String message) {
		if (isLoggable(level)) {
			// 打印堆栈信息
			ex.printStackTrace(out);
			out.println(message);
		}
	}
	/**
	 * The test is inclusive: level 40 prints, 39 does not.
	 */
	private static boolean isLoggable(int level) {
		return level >= threshold;
	}
}
