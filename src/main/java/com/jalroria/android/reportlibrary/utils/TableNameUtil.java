/*
 * Builds physical table names by joining a type prefix from TableNameConstants with a suffix cut
 * from a task id and, for most types, a table number. The getPhyTableNameBy* methods choose one
 * getTableFor* method from a template type string and raise ThtfException for any other type. Each
 * getTableFor* method passes its prefix to getTableNameForSJB or getTableNameForYWB, which append
 * the matching getTableNamePostfix result. generateSjfqSql separately builds SQL AND clauses from
 * prefixes of an administrative code, asking sfsZxs whether its first two digits are in a fixed
 * set.
 */
package com.jalroria.android.reportlibrary.utils;

import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;

import java.util.HashMap;
import java.util.Map;

public class TableNameUtil {

    /**
     * Every member is static, so the instance, new on each call, holds no state.
     */
    public static TableNameUtil getInstance() {
        return new TableNameUtil();

    }




    private static String getTableNameForSJB(String bh, String rwId, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(getTableNamePostfix(bh, rwId));
        return sb.toString();
    }

    private static String getTableNameForYWB(String rwId, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(getTableNamePostfix(rwId));
        return sb.toString();
    }


    /**
     * A null or blank bh or rwId throws NullPointerException with a message. rwId also needs an
     * underscore and at least four characters, or the split index or substring throws.
     */
    private static String getTableNamePostfix(String bh, String rwId) {
        if (bh == null || "".equals(bh.trim()) || rwId == null || "".equals(rwId.trim())) {
            throw new NullPointerException("获得标记的物理表名时，表号或任务为空！");
        }
        // Trace for bh "B204-1QJD" and rwId "000000000000_181": s_bh is "B204_1QJD", faid is
        // "181", the first four characters are "0000", giving "B204_1QJD_0000181".
        String s_bh = bh.replace('-', '_').replace(" ", "ZZ");//将短线替换为下划线，空格替换为ZZ
        String[] rwIdParts = rwId.split("_");
        // Only the segment after the first underscore is used; anything after a second underscore
        // is dropped.
        String faid = rwIdParts[1];
        return s_bh+"_"+rwId.substring(0,4)+ faid;
    }


    /**
     * Same suffix without the table number and without the blank checks: "000000000000_181" gives
     * "0000181", and a null rwId throws NullPointerException from split.
     */
    private static String getTableNamePostfix(String rwId) {
        String[] rwIdParts = rwId.split("_");
        String faid = rwIdParts[1];
        return rwId.substring(0,4)+ faid;
    }



    public static String getTableForMark(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_MARK);
    }



    public static String getTableForTbjd(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_TBJD);
    }

    public static String getTableForCwsj(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_CWSJ);
    }

    public static String getTableForCqsm(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_CQSM);
    }

    public static String getTableForCwcl(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_CWCL);
    }


    public static String getTableForSjxgjl(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_SJXGJL);
    }

    public static String getTableForYscljl_Report(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_YSCLJL);
    }
    public static String getTableForYscljl_Tb(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_YSCLJL_TB);
    }
    public static String getTableForYscljl_Xm(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_YSCLJL_XM);
    }




    public static String getTableForXmrw(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_XMRW);
    }

    public static String getTableForDwtb(String bh, String rwId) {
        return getTableNameForSJB(bh, rwId, TableNameConstants.YWLX_DWTB);
    }


    /**
     * Only the task id shapes these names: YWLX_DCDXRW with "000000000000_181" gives
     * "Y_DCDXRW0000181".
     */
    public static String getTableForDcdxrw(String rwId) {
        return getTableNameForYWB( rwId, TableNameConstants.YWLX_DCDXRW);
    }

    public static String getTableForBbgzz(String rwId) {
        return getTableNameForYWB( rwId, TableNameConstants.YWLX_BBGZZ);
    }



    //获得只需根据任务获得的表的物理表名 ：调查对象任务和报表跟踪
    public static String getPhyTableNameByRw(String templateType, String rwId) throws ThtfException {

        String tableName = null;

        // equals is called on templateType, so a null type throws NullPointerException rather than
        // ThtfException.
        if (templateType.equals(TableNameConstants.YWLX_DCDXRW)) {
            tableName = TableNameUtil.getTableForDcdxrw(rwId);
        } else if(templateType.equals(TableNameConstants.YWLX_BBGZZ)) {
            tableName = TableNameUtil.getTableForBbgzz(rwId);
        }else {
            throw new ThtfException(String.format("获取物理表名失败，模版类型传入参数有误！templateType=%s", templateType));
        }
        return tableName;
    }

    //获得根据核查任务和调查表ID获得的表的物理表名
    public static String getPhyTableNameByBh(String templateType, String rwId, String bh) throws ThtfException {

        String tableName = null;

        // Accepts YWLX_MARK plus the seven prefixes in TableNameConstants.getBhList; like the
        // other dispatchers it takes rwId before bh and swaps them for the getTableFor* call.
        if (templateType.equals(TableNameConstants.YWLX_MARK)) {
            tableName = TableNameUtil.getTableForMark(bh,rwId);
        } else if (templateType.equals(TableNameConstants.YWLX_YSCLJL)) {
            tableName = TableNameUtil.getTableForYscljl_Report(bh,rwId);
        } else if (templateType.equals(TableNameConstants.YWLX_CWSJ)) {
            tableName = TableNameUtil.getTableForCwsj(bh,rwId);
        } else if (templateType.equals(TableNameConstants.YWLX_CWCL)) {
            tableName = TableNameUtil.getTableForCwcl(bh,rwId);
        } else if (templateType.equals(TableNameConstants.YWLX_TBJD)) {
            tableName = TableNameUtil.getTableForTbjd(bh,rwId);
        }else if (templateType.equals(TableNameConstants.YWLX_DWTB)) {
            tableName = TableNameUtil.getTableForDwtb(bh,rwId);
        }else if (templateType.equals(TableNameConstants.YWLX_SJXGJL)) {
            tableName = TableNameUtil.getTableForSjxgjl(bh,rwId);
        }else if (templateType.equals(TableNameConstants.YWLX_CQSM)) {
            tableName = TableNameUtil.getTableForCqsm(bh,rwId);
        } else {
            throw new ThtfException(String.format("获取物理表名失败，模版类型传入参数有误！templateType=%s", templateType));
        }
        return tableName;
    }

    //获得根据核查项目和询问id获得的表的物理表名 ：

    public static String getPhyTableNameByZjdid(String templateType, String rwId, String bh) throws ThtfException {

        String tableName = null;

        if (templateType.equals(TableNameConstants.YWLX_YSCLJL_XM)) {
            tableName = TableNameUtil.getTableForYscljl_Xm( bh, rwId);
        } else if (templateType.equals(TableNameConstants.YWLX_XMRW)) {
            tableName = TableNameUtil.getTableForXmrw(bh, rwId);
        } else {
            throw new ThtfException(String.format("获取物理表名失败，模版类型传入参数有误！templateType=%s", templateType));
        }
        return tableName;
    }

    //获得项目询问核查表对应的物理表名 ：
    public static String getPhyTableNameByTbid(String templateType, String rwId, String bh) throws ThtfException {

        String tableName = null;

        if (templateType.equals(TableNameConstants.YWLX_YSCLJL_TB)) {
            tableName = TableNameUtil.getTableForYscljl_Tb( bh, rwId);
        } else {
            throw new ThtfException(String.format("获取物理表名失败，模版类型传入参数有误！templateType=%s", templateType));
        }
        return tableName;
    }




    public static void main(String[] args) {
        // Prints "YJDB204_1QJD_0000181", per the trace in getTableNamePostfix.
        String tableForTbjd = getTableForTbjd("B204-1QJD", "000000000000_181");
        System.out.println(tableForTbjd);
    }



    //高级查询 创建sql企业条件

    public static String generateSjfqSql(String sjfqldm, String tname, String gljgdm){
        StringBuffer sql = new StringBuffer();
        String _tname="";

        // With a table name the columns are qualified, as in "t.GLJG02"; a null or empty name
        // leaves them bare.
        if(StringUtils.isEmpty(tname)){
            _tname="";
        }else{
            _tname = tname+".";
        }

        // gljgdm needs at least 12 characters or substring throws; the five prefixes are its first
        // 2, 4, 6, 9 and 12 characters.
        String dlgky = gljgdm.substring(0,2);
        String xzqhdmQx = gljgdm.substring(0,4);
        String xzqhdmXz = gljgdm.substring(0,6);
        String xzqhdmDl = gljgdm.substring(0,9);
        String xzqhdmMn = gljgdm.substring(0,12);

        // Each higher level repeats GLJG02 and adds finer conditions; a sjfqldm other than "02" to
        // "06", including null, yields an empty string. Example: "03", tname "t", gljgdm
        // "110101001001" gives " AND t.GLJG02 ='11' AND t.GLJG03 ='1101'".
        if("02".equals(sjfqldm)){
            sql.append(" AND ").append(_tname).append("GLJG02 ='").append(dlgky).append("'");
        }else if("03".equals(sjfqldm)){
            sql.append(" AND ").append(_tname).append("GLJG02 ='").append(dlgky).append("'");
            sql.append(" AND ").append(_tname).append("GLJG03 ='").append(xzqhdmQx).append("'");
        }else if("04".equals(sjfqldm)){
            sql.append(" AND ").append(_tname).append("GLJG02 ='").append(dlgky).append("'");
            // When sfsZxs is true, level 04 leaves out the GLJG03 condition.
            if(!sfsZxs(gljgdm)){//不是直辖市
                sql.append(" AND ").append(_tname).append("GLJG03 ='").append(xzqhdmQx).append("'");
            }
            sql.append(" AND ").append(_tname).append("GLJG04 ='").append(xzqhdmXz).append("'");
        }else if("05".equals(sjfqldm)){
            sql.append(" AND ").append(_tname).append("GLJG02 ='").append(dlgky).append("'");
            // Level 05 adds GLJG03 for other codes but GLJG04 when sfsZxs is true.
            if(!sfsZxs(gljgdm)){//不是直辖市
                sql.append(" AND ").append(_tname).append("GLJG03  ='").append(xzqhdmQx).append("'");
            }else{
                sql.append(" AND ").append(_tname).append("GLJG04  ='").append(xzqhdmXz).append("'");
            }
            sql.append(" AND ").append(_tname).append("GLJG05 ='").append(xzqhdmDl).append("'");
        }else if("06".equals(sjfqldm)){
            sql.append(" AND ").append(_tname).append("GLJG02 ='").append(dlgky).append("'");
            // Level 06 adds both GLJG03 and GLJG04 for other codes, but only GLJG04 when sfsZxs is
            // true.
            if(!sfsZxs(gljgdm)){//不是直辖市
                sql.append(" AND ").append(_tname).append("GLJG03  ='").append(xzqhdmQx).append("'");
                sql.append(" AND ").append(_tname).append("GLJG04  ='").append(xzqhdmXz).append("'");
            }else{
                sql.append(" AND ").append(_tname).append("GLJG04  ='").append(xzqhdmXz).append("'");
            }
            sql.append(" AND ").append(_tname).append("GLJG05 ='").append(xzqhdmDl).append("'");
            sql.append(" AND ").append(_tname).append("GLJG06 ='").append(xzqhdmMn).append("'");
        }
        return sql.toString();
    }

    //是否是直辖市
    public static boolean sfsZxs(String gljg){
        // The map is rebuilt on every call, and only its keys are checked.
        Map<String,String> zxs = new HashMap<String,String>();

        //直辖市附表
        zxs.put("11", "北京");
        zxs.put("12", "天津");
        zxs.put("31", "上海");
        zxs.put("50", "重庆");

        // gljg needs at least two characters; the result is true only when they are 11, 12, 31 or
        // 50, so "110101" gives true and "440101" false.
        String sfzxs = gljg.substring(0,2);
             if(zxs.containsKey(sfzxs)){
            return true;
        }
        return false;
    }

}
