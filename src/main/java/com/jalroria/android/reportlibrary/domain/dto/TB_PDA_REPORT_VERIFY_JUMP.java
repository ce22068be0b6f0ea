/*
 * Holds the table name and two column names as static strings; no instance data.
 */
package com.jalroria.android.reportlibrary.domain.dto;

/**
 * 主表与文件夹关系
 */
public class TB_PDA_REPORT_VERIFY_JUMP {
    public static String TABLE_NAME = "TB_PDA_REPORT_VERIFY_JUMP";
    public static String WLBM = "WLBM";
    public static String WLBZD = "WLBZD";
}
