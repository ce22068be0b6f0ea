/*
 * Adds two-dimension helpers to AbstractTableDTO. It builds keys that tie a table id to its
 * catalog list view or to its second table, names the columns that link the two tables, and tests
 * a table style string.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto;

import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager.TABLE_STYLE;
import com.jalroria.android.reportlibrary.domain.dto.AbstractTableDTO;

/**
 * 表类型定义
 */
public class TwoDimensionTableDTO extends AbstractTableDTO {

    public static final String ext_listview_catalog = "ext_catalog";

    public static final String ext_table2 = "ext_table2";

    /**
     * 包含第二张表的Listview, 点击查看目录
     */
    public static String createKeyWithTable2ListView(String tableId){
        // For tableId "T1" this yields "T1", then Constants.SPLITSTYLE, then "ext_catalog".
        // createKeyWithTable2 differs only in the suffix.
        return tableId + Constants.SPLITSTYLE + ext_listview_catalog;
    }

    /**
     * 包含第二张表的listview, 点击查看第二张表
     */
    public static String createKeyWithTable2(String tableId){
        return tableId + Constants.SPLITSTYLE + ext_table2;
    }


    /**
     * 第一张表和第二张表的关联字段
     */
    public final static String COLUMN_CODE =
                                             "CODE";
    public final static String COLUMN_FZJGWYBSM =
                                              "FZJGWYBSM";
    public final static String COLUMN_LINE_NO ="LINE_NO";

    public static boolean tableWithTwoDimension(String tableStyle) {
        // tableStyle is the argument to equals, so a null style fails each test rather than being
        // dereferenced.
        return TABLE_STYLE.TWO_DIMENSION_EXPAND.val().equals(tableStyle) ||
                TABLE_STYLE.TWO_DIMENSION_FIXED_LENGTH.val().equals(tableStyle);
    }

    public static boolean tableWithOneDimension(String tableStyle) {
        return TABLE_STYLE.ONE_DIMENSION.val().equals(tableStyle);
    }

}
