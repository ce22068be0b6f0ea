/*
 * Holds eight string constants and nothing else. TABLE_NAME equals the class's simple name, and
 * changing any value changes every place that reads it.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

public class TB_PDA_REPORT_OPTIONS {

	public static final String TABLE_NAME = "TB_PDA_REPORT_OPTIONS";
	public static final String OPTIONS = "OPTIONS";
	public static final String FIELD_TABLE = "TBM";
	public static final String FIELD_COLUMN = "TZDM";
	public static final String CONDITION = "CONDITION";
	public static final String CONTROL_TYPE = "KJLX";
	public static final String DEAL_TYPE = "CZTYPE";
	public static final String LOCK_CELLS = "LOCKCELLS";
}
