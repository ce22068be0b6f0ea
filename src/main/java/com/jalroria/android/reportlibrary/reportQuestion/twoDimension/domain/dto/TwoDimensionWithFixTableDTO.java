/*
 * Column names for fixed-length catalog tables. CatalogDao sorts by CJDM and, in its classified
 * query, orders by MLXFL first.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto;

public class TwoDimensionWithFixTableDTO extends TwoDimensionTableDTO {

    /** 目录名称 */
    public final static String DIRECTORY_ENTRY_NAME = "DIRECTORY_ENTRY_NAME" ;
    /**目录的编码字段名称*/
    public final static String CATALOG_CODE = "CARALOG_CODE";
    /**目录置顶状态*/
    public final static String CJDM = "CJDM" ;
    //目录类别分类
    public static final String MLXFL ="MLXFL";



}
