/*
 * Table and column names for TB_PDA_REPORT_CATALOG_FLAG, kept as constants so SQL built elsewhere
 * spells them one way. Several of the columns share names with fields of TwoDimensionTitleDTO,
 * such as WLID, CODE, WLBM, SCREEN_ITEM and CAN_KEEP.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto;

public class REPORT_CATALOG_FLAG {

    public static final String TABLE_NAME         ="TB_PDA_REPORT_CATALOG_FLAG";

    public static final String FLAG               ="FLAG";

    //关联的code
    public static final String CODE               ="CODE";

    //关联目录表
    public static final String WLID               ="WLID";

    public static final String WLBM               ="WLBM";

    public static final String ZZJGDM             ="ZZJGDM";

    public static final String DCDXXTM            ="DCDXXTM";

    //拓展的直线指标名称
    public static final String EXTNAME            ="EXTNAME";

    //标记是否筛选列
    public static final String SCREEN_ITEM        = "SCREEN_ITEM";

    public static final String CAN_KEEP            = "CAN_KEEP";

    public static final String NOT_DELETE_INFO     = "NOT_DELETE_INFO";

}
