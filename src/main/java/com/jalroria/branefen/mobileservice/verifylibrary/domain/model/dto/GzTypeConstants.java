/*
 * Names the rule-type table and its columns, plus a default value of "1", as public static
 * strings; none is final, so a reassignment reaches every later reader.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto;

/**
 * 规则类型表信息
 */
public class GzTypeConstants {
	/**
	 * 规则类型表
	 */
	public static String GZ_TYPE_TABLE = "TB_PDA_GZ_TYPE";
	/**
	 * 规则类型
	 */
	public static String GZ_TYPE_COLUMN = "GZ_TYPE";
	/**
	 * 规则ID
	 */
	public static String GZ_ID_COLUMN = "GZID";
	/**
	 * 报表ID
	 */
	public static String REPORT_ID_COLUMN = "REPORTID";

	public static String BH_COLUMN = "BH";

	public static String DEFAULT_VALUE = "1";
}
