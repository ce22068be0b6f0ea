/*
 * Holds the database type flag in one static field, starting at 1, which anyone can read or set.
 */
package com.jalroria.common.database.util;

/**
 * 服务端数据库类型：1 Oracle，2 SQL Server
 */
public class SelectDB {

	private static int flag = 1;

	public static int selectedflag() {
		return flag;
	}

	public static void setSelectedflag(int selectedflag) {
		flag = selectedflag;
	}
}
