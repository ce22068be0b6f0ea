/*
 * Names the COMMON_USE_CATALOG table and its columns as constants: report and block IDs, catalog
 * table, code and name, and a use count.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class COMMON_USE_CATALOG {

	public static final String TABLE_NAME = "COMMON_USE_CATALOG";
	public static final String REPORT_ID = "REPORT_ID";
	public static final String BLOCK_ID = "BLOCK_ID";
	public static final String CATALOG_TABLE_NAME = "CATALOG_TABLE_NAME";
	public static final String CATALOG_CODE = "CATALOG_CODE";
	public static final String CATALOG_NAME = "CATALOG_NAME";
	public static final String USE_COUNT = "USE_COUNT";

}
