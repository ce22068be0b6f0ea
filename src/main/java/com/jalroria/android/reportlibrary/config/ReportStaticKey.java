/*
 * String keys for passing report parameters, plus fixed labels and field names. Most keys are
 * public static but not final, so any code can reassign them and later readers see the new value.
 * Those marked final cannot change, for example DCDXXTM_DCDX, UPLOAD_DTO, KEYWORDS and the three
 * field names at the end.
 */
package com.jalroria.android.reportlibrary.config;

public class ReportStaticKey {

    //    判断intent中是否携带上一次填报code的key。带上key便保存在该key下对应value中
    public static String KEY_LASTCODE = "LAST_CODE";
    //    判断回传是报表列表还是chatmessage页面回显传参值
    public static String KEY_FROM_FLAG = "FROM_FLAGE";
    //    判断进入报表列表是否要展示所有数据
    public static String KEY_INQUIRE = "dcdx";
    //    用于区分DCID是否指定进入报表之后应该将参数置灰
    public static String KEY_APPOINT_OPEN_VALUE = "APPOINT_OPEN_VALUE";
    //    主页面标识在传参中的key
    public static String KEY_ACTIVITY_SCREEN = "ACTIVITY_SCRREN";
    public static String KEY_ISLOAD = "ISlOAD";

    //主键名
    public static String key_blockID = "BLOCKID";
    //id
    public static String BH = "BH";
    //标题
    public static String TITLET = "TITLET";
    //buttonId
    public static String REPORTID = "REPORTID";
    //问题名称
    public static String ZWQC = "ZWQC";
    //调查类型
    public static String DC_TYPE = "DCTYPE";
    //填报状态
    public static String SBZT = "SBZT";
    public static String TABLE_ID = "TABLE_ID";
    //保管期
    public static String BGQ = "BGQ";
    //    报表ID
    public static String TBZT = "TBZT";
    //    动成表ID
    public static String DCID = "DCID";
    //问题ID
    public static String DCDXXTM = "DCDXXTM";// 当前动成表bh
    /**
     * Final, unlike DCDXXTM above. Its value is a key name, not the dcdx itself.
     */
    public static final String DCDXXTM_DCDX = "DCDXXTM_DCDX";// 当前动成dcdx，直接代入查询，避免截取
    //组织机构ID
    public static String ZZJGDM = "ZZJGDM";

    public static String TJJGJB = "TJJGJB";
    public static String TJJG = "TJJG";

    public static String WLID = "WLID";
    public static String SSRW = "SSRW";

    /**
     * These three are Chinese choice labels (go to next report, stay on this page, go to report
     * list) rather than parameter keys.
     */
    public static final String skipNextReport = "跳转至下一报表";
    public static final String stayHere = "留在本页";
    public static final String skipDcdx = "跳转至报表列表";

    public static String CHANGE_REPORT = "CHANGE_REPORT";
    public static String IS_CHANGE_SKIN = "IS_CHANGE_SKIN";
    public static String IS_PREVIEW = "IS_PREVIEW";//判断所处预览模式，预览模式快照另存
    //当保存时，如果收到的实体类包含该字段，则上传。用于同步调查任务数据结构
    public static final String UPLOAD_DTO = "UPLOAD_DTO";//上传上去的dto

    public static final String KEYWORDS = "KEYWORDS";//查询的问题列表查询关键字keywords
    public static final String DESCRIBE = "DESCRIBE";//查询的问题列表查询关键字describle

    /**
     * A fixed Chinese label meaning "view error message".
     */
    public static final String lookErrorMessage = "查看错误信息";

    //固定三个值
    public static final String FIELDNAME_VALUE = "value";
    public static final String FIELDNAME_KEY = "key";
    public static final String FIELDNAME_ICON = "icon";

}
