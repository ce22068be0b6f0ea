package com.jalroria.android.reportlibrary.verifyAndSkip.domain.model.dto;

/**
 * 一表跳转
 */
public class GZ_SKIPDTO {

    /**
     * 报表
     */
    public final static String REPORTID = "REPORTID";

    /**
     * GZX主键
     */
    public final static String GZID = "GZID";

    /**
     * START：起始计算单元
     */
    public final static String XZB = "XZB";

    /**
     * END：终止计算单元
     */
    public final static String YZB = "YZB";

    /**
     * ALERT:警告信息，根据警告信息进行警告提示
     */
    public final static String ALERT_MESSAGE = "ALERT_MESSAGE";

    /**
     * 关联单元
     */
    public final static String WLBM = "WLBM";

    /**
     * 关联单元
     */
    public final static String WLZDM = "WLZDM";

    /**
     * 本表名称
     */
    public final static String TABLENAME = "TB_PDA_REPORT_GZ_SKIP";

}
