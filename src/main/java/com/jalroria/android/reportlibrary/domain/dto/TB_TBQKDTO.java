/*
 * Names the TB_TBQK table, its columns and the status codes kept in its SBZT and TBZT columns, all
 * as string constants, along with a TAG string and a set of private int flags. There is no
 * instance state; every member is static.
 */
package com.jalroria.android.reportlibrary.domain.dto;

public class TB_TBQKDTO {
    public static final String TABLENAME = "TB_TBQK";
    /**
     * getSimpleName yields "TB_TBQKDTO", so TAG always equals the current class name.
     */
    public static final String TAG = TB_TBQKDTO.class.getSimpleName();

    public static final String XZQHDM = "XZQHDM";
    public static final String SBZT = "SBZT";
    public static final String TBZT = "TBZT";
    public static final String CQSJ = "CQSJ";

    public static final String HBM = "HBM";
    public static final String BH = "BH";
    public static final String SBZT_UNDEFINED = "SBZT_UNDEFINED";//申报状态未定义
    public static final String SBZT_WSB = "SBZT_WSB";//未申报
    public static final String SBZT_XBB = "SBZT_XBB";//下半班
    public static final String SBZT_YSB = "SBZT_YSB";//已申报
    public static final String SBZT_XHS = "SBZT_XHS"; //下户失败
    /**
     * From here the constant names and stored values differ: TBZT_FIRST_INTO stores "TBZT_WLR", so
     * rows must be matched by the value, never by the constant's name.
     */
    public static final String TBZT_FIRST_INTO = "TBZT_WLR";//未录入
    public static final String TBZT_SAVE = "TBZT_ZC";//暂存
    public static final String TBZT_VERIFY_SUCCESS = "TBZT_BC_SHTG";//已上报
    public static final String TBZT_VERIFY_FAIL = "TBZT_BC_SHBTG";//退回


    public static final String AS_TBQK = "TBQK";
    /**
     * Lower case, unlike every other column name in this class.
     */
    public final static String COLUMN_ROWID = "rowid";

    //查询标记
    private static final int UPDATE_TYPE = 1;
    private static final int QUERY_TYPE = 2;
    private static final int DELETE_TYPE = 3;
    private static final int INSETER_TYPE = 4;
    private static final int QUERY_TBZT_TYPE = 5;

    public static final String FIELDNAME_CODE = "CODE";//code
    public static final String FIELDNAME_AllD = "AllD";//接口类型
    public static final String FIELDNAME_VERIFY_TYPE = "VERIFY_TYPE";//上下班
    public static final String FIELDNAME_DCTYPE = "DCTYPE"; //调查类型
    public static final String FIELDNAME_DCDXXTM = "DCDXXTM";//调查对象条码
    public static final String FIELDNAME_ZZJGDM = "ZZJGDM";//组织机构代码
    public static final String FIELDNAME_TJJG = "TJJG";//统计结果
    public static final String FIELDNAME_TJJGJB = "TJJGJB";//统计结果
    public static final String FIELDNAME_BGQ = "BGQ";


}
