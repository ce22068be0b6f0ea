/*
 * Holds the prefixes that start each kind of physical table name and groups them into four lists.
 * The lists match the template types accepted by TableNameUtil's getPhyTableNameByBh (all but
 * YWLX_MARK), getPhyTableNameByZjdid, getPhyTableNameByRw and getPhyTableNameByTbid.
 */
package com.jalroria.android.reportlibrary.utils;

import java.util.ArrayList;
import java.util.List;

public class TableNameConstants {
    public static final String YWLX_MARK = "YM";
    public static final String YWLX_YSCLJL_TB = "YYSTB";
    public static final String YWLX_YSCLJL_XM = "YYSXM";
    public static final String YWLX_YSCLJL = "YYS";
    public static final String YWLX_SJXGJL = "YXGJL";
    public static final String YWLX_CWCL = "YCWCL";
    public static final String YWLX_CWSJ = "YCW";
    public static final String YWLX_CQSM = "YCQSM";
    public static final String YWLX_XMRW = "Y_XMRW";
    public static final String YWLX_DCDXRW = "Y_DCDXRW";
    public static final String YWLX_TBJD = "YJD";
    public static final String YWLX_BBGZZ = "Y_BBGZZ";
    public static final String YWLX_DWTB = "Y_DWTB";

    /**
     * Each list starts empty and its getter fills it on first call. The getter returns the shared
     * list itself, so entries a caller adds or removes stay for later callers, and a list a caller
     * empties is refilled on the next call.
     */
    private static List<String> bhList = new ArrayList<String>();
    private static List<String> zjdList = new ArrayList<String>();
    private static List<String> rwList = new ArrayList<String>();
    private static List<String> tbList = new ArrayList<String>();



    /**
     * Seven prefixes whose tables are named from a table number plus a task id; YWLX_MARK, which
     * getPhyTableNameByBh also accepts, is not among them.
     */
    public static List<String> getBhList() {
        if(bhList.isEmpty()){
            bhList.add(TableNameConstants.YWLX_TBJD);
            bhList.add(TableNameConstants.YWLX_CWSJ);
            bhList.add(TableNameConstants.YWLX_SJXGJL);
            bhList.add(TableNameConstants.YWLX_YSCLJL);
            bhList.add(TableNameConstants.YWLX_DWTB);
            bhList.add(TableNameConstants.YWLX_CWCL);
            bhList.add(TableNameConstants.YWLX_CQSM);
        }

        return bhList;
    }

    public static List<String> getZjdList() {
        if(zjdList.isEmpty()){
            zjdList.add(TableNameConstants.YWLX_YSCLJL_XM);
            zjdList.add(TableNameConstants.YWLX_XMRW);
        }
        return zjdList;
    }

    public static List<String> getRwList() {
        if(rwList.isEmpty()){
            rwList.add(TableNameConstants.YWLX_DCDXRW);
            rwList.add(TableNameConstants.YWLX_BBGZZ);
        }
        return rwList;
    }

    public static List<String> getTbList() {
        if(tbList.isEmpty()){
            tbList.add(TableNameConstants.YWLX_YSCLJL_TB);
        }
        return tbList;
    }
}
