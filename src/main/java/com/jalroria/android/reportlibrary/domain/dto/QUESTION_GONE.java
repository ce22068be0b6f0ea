/*
 * String constants naming the QUESTION_GONE table and five of its columns: block number, report
 * ID, WLBZD, WLBMC and BGQ.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class QUESTION_GONE {

	public static final String TABLENAME = "QUESTION_GONE";
	// 版块编号
	public static final String BH = "BH";
	public static final String REPORTID = "REPORTID";
	public static final String WLBZD = "WLBZD";
	public static final String WLBMC = "WLBMC";
	public static final String BGQ = "BGQ";
}
