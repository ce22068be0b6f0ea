/*
 * Holds six string constants and no state; table_name matches the class's simple name.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

/**
 * Description : 系统配置行政区划
 */

public class TB_PDA_REPORT_PZ_XZQHZD {

    public static final String table_name = "TB_PDA_REPORT_PZ_XZQHZD";

    public static final String FIELD_TABLE_NAME = "WLBM";

    /**
     * FIELD_COLUMN_NAME holds WLBZD, not a value derived from its constant's name.
     */
    public static final String FIELD_COLUMN_NAME = "WLBZD";

    public static final String ADMINISTRATIVE_GROUP = "XZQHZ";

    public static final String ADMINISTRATIVE_TYPE = "LX";

    public static final String ADMINISTRATIVE_NAME = "MC";
}
