/*
 * String constants naming the GH_BB_BBZC table and four of its column names.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class GH_BB_BBZCDTO {
	public static final String TABLENAME = "GH_BB_BBZC";
	public static final String BH = "BH";
	public static final String REPORTID = "REPORTID";
	public static final String SSRW = "SSRW";
	public static final String DCLYLX = "DCLYLX";
}
