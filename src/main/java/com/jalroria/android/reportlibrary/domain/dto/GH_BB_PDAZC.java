/*
 * Holds a table name and five column names as public static, non-final strings that any code can
 * reassign.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class GH_BB_PDAZC {
	public static String TABLENAME = "GH_BB_PDAZC";
	public static String REPORTID = "REPORTID";
	public static String CJDM = "CJDM";
	public static String QKID = "QKID";
	public static String QKMC = "QKMC";
	public static String CJMC = "CJMC";
}
