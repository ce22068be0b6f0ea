/*
 * Holds the table name and two column names as string constants.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class WL_CC_SJCCZDMS {
    public static final String TABLE_NAME = "WL_CC_SJCCZDMS";
    public static final String WLBM = "WLBM";//题目标识码
    public static final String ZDMC = "ZDMC"; //字段名称
}
