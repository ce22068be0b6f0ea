/*
 * Holds the table name and three column names as string constants; no instance data.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class WL_CC_SJBDYBDGX {
    public static final String TABLE_NAME = "WL_CC_SJBDYBDGX";//表创建关系表
    public static final String WLBM = "WLBM";//外联编码
    public static final String REPORTID = "REPORTID";//主表唯一编码
    public static final String BH = "BH";//阻断编号
}
