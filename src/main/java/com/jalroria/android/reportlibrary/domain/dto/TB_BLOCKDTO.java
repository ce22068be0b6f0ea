/*
 * Names the TB_BLOCK table and its four columns as string constants; the class holds no row data.
 */
package com.jalroria.android.reportlibrary.domain.dto;

/**
 * 文件分组树节点
 */
public class TB_BLOCKDTO {
    public static final String TABLENAME = "TB_BLOCK";

    public static final String BLOCKID = "BLOCKID";
    public static final String REPORTID = "REPORTID";
    public static final String WLBZD = "WLBZD";
    public static final String WLBMC = "WLBMC";
}
