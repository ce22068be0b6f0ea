/*
 * Singleton that gives database-specific SQL text: flag 2 from SelectDB selects SYSDATETIME(), and
 * any other flag selects SYSTIMESTAMP.
 */
package com.jalroria.common.database.util;

/**
 * 按数据库类型给出的sql函数
 */
public class DataBaseFunction {

	private static DataBaseFunction instance = new DataBaseFunction();

	public static DataBaseFunction getInstantce() {
		return instance;
	}

	/**
	 * 当前系统时间
	 */
	public String getSysTimestamp() {
		return SelectDB.selectedflag() == 2 ? "SYSDATETIME()" : "SYSTIMESTAMP";
	}
}
