/*
 * Names the WL_CC_DYGDYZDGX table and its five columns, which link a question code and file id to
 * a field name and to x and y coordinates.
 */
package com.jalroria.android.reportlibrary.domain.dto;

/**
 * 表格登录关系
 */
public class WL_CC_DYGDYZDGX {
    public static final String TABLENAME = "WL_CC_DYGDYZDGX";
    public static final String COLUMN_WLBM = "WLBM";//题目标识码
    public static final String COLUMN_REPORTID = "REPORTID";//文件id
    public static final String COLUMN_ZDMC = "ZDMC";//字段名称
    public static final String COLUMN_XZB = "XZB";//x坐标
    public static final String COLUMN_YZB = "YZB";//y坐标
}
