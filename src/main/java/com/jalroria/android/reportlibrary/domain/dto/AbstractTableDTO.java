/*
 * Holds column-name string constants, among them the record hash, organization ID and organization
 * code columns, so code can name these columns without repeating literals.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class AbstractTableDTO {
	public static final String COLUMN_BGQ = "BGQ";
	public static final String COLUMN_CQSJ = "CQSJ";
	public static final String COLUMN_DCDXXTM = "DCDXXTM";
	public static final String COLUMN_DWXTM = "DWXTM";
	// 记录哈希
	public static final String COLUMN_HASH = "HASH";
	public static final String COLUMN_TJJG = "TJJG";
	public static final String COLUMN_TJJGJB = "TJJGJB";
	// 组织ID
	public static final String COLUMN_ZZID = "ZZID";
	// 组织机构代码
	public static final String COLUMN_ZZJGDM = "ZZJGDM";

}
