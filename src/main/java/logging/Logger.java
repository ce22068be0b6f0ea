/*
 * Static on/off switch around Android info logging; messages are dropped until setEnabled(true).
 */
package logging;

import android.util.Log;

/**
 * 规则执行日志，开启后写入系统日志
 */
public class Logger {

	private static final String TAG = "VERIFY";

	/** 是否输出日志 */
	private static boolean enabled = false;

	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}

	public static void log(String message) {
		if (enabled) {
			// String.valueOf turns a null message into the text "null".
			Log.i(TAG, String.valueOf(message));
		}
	}
}
