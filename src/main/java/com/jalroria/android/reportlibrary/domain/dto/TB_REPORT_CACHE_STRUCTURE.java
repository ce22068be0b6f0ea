/*
 * Gives the structure cache table's name and its five column names as string constants; the class
 * carries no data of its own.
 */
package com.jalroria.android.reportlibrary.domain.dto;

/**
 * 表描述：表单结构缓存表
 */

public class TB_REPORT_CACHE_STRUCTURE {
    public static final String TABLE_NAME = "TB_REPORT_CACHE_STRUCTURE";
    public static final String REPORT_NUMBER = "REPORT_NUMBER";
    public static final String STRUCTURE_JSON = "STRUCTURE_JSON";
    public static final String STRUCTURE_TYPE = "STRUCTURE_TYPE";
    public static final String STRUCTURE_INDEX = "STRUCTURE_INDEX";
    public static final String STRUCTURE_TREE_INDEX = "STRUCTURE_TREE_INDEX";
}
