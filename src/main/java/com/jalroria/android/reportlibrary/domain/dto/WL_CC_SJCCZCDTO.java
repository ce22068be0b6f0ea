/*
 * Names the WL_CC_SJCCZC table and two of its columns as string constants.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class WL_CC_SJCCZCDTO {
    public static final String TABLENAME = "WL_CC_SJCCZC";
    public static final String field_wlbm = "WLBM";//题目标识码
    public static final String field_cclxdm = "CCLXDM";//表格类型代码：01 商业表  02个体户
}
