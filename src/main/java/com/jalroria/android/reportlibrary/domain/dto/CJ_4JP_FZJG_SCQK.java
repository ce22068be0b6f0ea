/*
 * Holds a table name and one column name as mutable static strings.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class CJ_4JP_FZJG_SCQK {
	public static String TABLE_NAME = "CJ_4JP_FZJG_SCQK";

	public static String COLUMN_FZJGWYBSM = "FZJGWYBSM";
}
