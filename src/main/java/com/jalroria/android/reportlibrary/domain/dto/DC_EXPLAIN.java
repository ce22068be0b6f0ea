/*
 * Holds a table name and its APPTYPE column name as string constants.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class DC_EXPLAIN {
	public static final String TABLENAME = "DC_EXPLAIN";
	public static final String FIELDNAME_APPTYPE = "APPTYPE";
}
