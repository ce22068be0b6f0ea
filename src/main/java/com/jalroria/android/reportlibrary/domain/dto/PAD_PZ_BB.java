/*
 * String constants naming the PAD_PZ_BB table and three of its columns.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class PAD_PZ_BB {
	public static final String TABLENAME = "PAD_PZ_BB";
	public static final String BH = "BH";
	public static final String REPORTID = "REPORTID";
	public static final String DCTYPE = "DCTYPE";
}
