/*
 * Reads rule, block and dictionary tables from an SQLite database into the static caches of
 * ReportCache and WlConstants, answers small lookups about reports, units and table styles, and
 * keeps the stored error rows of a verification run in step with a new list of CwxxDTO objects.
 * saveErrorInfo is the entry point for errors: an empty list leads to deleteErrorInfo or
 * deleteUnlistedErrors, and a non-empty one to deleteObsoleteErrors, whose result of errors not
 * yet stored then goes to insertErrorInfo. Deletes and lookups of error rows match on DWXTM, XMID
 * and BH, taken from the skip result, verify result and report code of VerifyAndSkipCommonDTO.
 * Several statements come from ZdConfigDao by key, and most writers either join a transaction the
 * caller already holds or open and end their own.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.GzTypeConstants;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.ReportCache;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.WlConstants;
import com.jalroria.core.exception.ThtfException;
import dbutil.CursorUtil;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.CwConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class VerifyAndSkipDao {
    /**
     * Table layouts stored as the codes "1", "2" and "3"; getTableStyle compares a queried value
     * against getValue() of each constant and returns the matching code string, not the enum
     * itself.
     */
    public enum TABLESTYLE {
        ONE("1"), TWO("2"), THREE("3");
        private String value;

        TABLESTYLE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Split character for coordinate entries such as "12,34" in the build methods; it is public,
     * static and not final, so any reassignment changes how every later entry is split.
     */
    public static String separator = ",";
    /**
     * Prefix that getTableStyle adds to a table name before querying, and whose length
     * loadDictionary cuts off stored names, so "CJCL.T1" becomes "T1".
     */
    public static String tablePrefix = "CJCL.";
    private SQLiteDatabase db;
    private static VerifyAndSkipDao instance;
    private ZdConfigDao sqlLoader;

    /**
     * Lazily creates the single shared instance with double-checked locking, but sets db and
     * sqlLoader on every call outside the lock, so every holder of the instance uses the database
     * passed by the latest caller.
     */
    public static VerifyAndSkipDao getInstance(SQLiteDatabase db) {
        if (instance == null) {
            synchronized (VerifyAndSkipDao.class) {
                if (instance == null) {
                    instance = new VerifyAndSkipDao();
                }
            }
        }
        instance.db = db;
        instance.sqlLoader = ZdConfigDao.getInstance(db);
        return instance;
    }

    /**
     * 加载BLOCK校验规则
     */
    public void loadBlockMap() {
        // Rebuilds RULE_LIST_CACHE from TB_BLOCK: the cache is cleared first, then each row's
        // WLBZD code is appended to the list under the key built from WLBMC and BLOCKID, so two
        // rows with the same report and block give one key holding both codes in row order.
        Cursor cursor = null;
        ReportCache.RULE_LIST_CACHE.clear();
        try {
            cursor = db.rawQuery("Select * from TB_BLOCK", null);
            while (cursor != null && cursor.moveToNext()) {
                String REPORTID = cursor.getString(cursor
                        .getColumnIndexOrThrow("WLBMC"));
                String BLOCKID = cursor.getString(cursor
                        .getColumnIndexOrThrow("BLOCKID"));
                String CODE = cursor.getString(cursor
                        .getColumnIndexOrThrow("WLBZD"));

                String keyWords = CreateKeyUtil.createKey(REPORTID, BLOCKID, "");
                Set<String> keySets = ReportCache.RULE_LIST_CACHE.keySet();
                // An existing key gets the code appended to its current list, and a new key gets a
                // fresh one-element list.
                if (keySets.contains(keyWords)) {
                    List<String> ruleIds = ReportCache.RULE_LIST_CACHE
                            .get(keyWords);
                    ruleIds.add(CODE);
                    ReportCache.RULE_LIST_CACHE.put(keyWords, ruleIds);
                } else {
                    List<String> ruleIds = new ArrayList<String>();
                    ruleIds.add(CODE);
                    ReportCache.RULE_LIST_CACHE.put(keyWords, ruleIds);
                }

            }
        } catch (Exception e) {
            // Any failure, such as a missing column from getColumnIndexOrThrow, is printed and
            // ends the load, leaving the cache with only the rows read so far.
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

    }

    /**
     * 查询blockId
     */
    public String queryBlockId(String wlbmc, String wlbzd) {
        // Runs the QUERY_BLOCKID statement with wlbmc and wlbzd as its two parameters and returns
        // the first column; when several rows match, the last one read wins, and no row or any
        // failure gives "".
        Cursor cursor = null;
        String block_id = "";
        try {
            // 从sqlLoader中获取编号QUERY_BLOCKID对应的sql查询语句
            String sqlResult = sqlLoader.getValueByKey("QUERY_BLOCKID");
            cursor = db.rawQuery(sqlResult, new String[]{wlbmc, wlbzd});
            while (cursor != null && cursor.moveToNext()) {
                block_id = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return block_id;
    }

    /**
     * 加载BlockId
     */
    public void loadBlockIds() {
        // Rebuilds REPORT_NAME_CACHE from TB_BLOCK, mapping the key of WLBMC and WLBZD to BLOCKID;
        // unlike loadBlockMap the key uses the code instead of the block id, and a repeated key
        // keeps the BLOCKID of the last row read.
        Cursor cursor = null;
        ReportCache.REPORT_NAME_CACHE.clear();
        try {
            cursor = db.rawQuery("Select * from TB_BLOCK", null);
            while (cursor != null && cursor.moveToNext()) {
                String REPORTID = cursor.getString(cursor
                        .getColumnIndexOrThrow("WLBMC"));
                String CODE = cursor.getString(cursor
                        .getColumnIndexOrThrow("WLBZD"));
                String BLOCKID = cursor.getString(cursor
                        .getColumnIndexOrThrow("BLOCKID"));
                ReportCache.REPORT_NAME_CACHE.put(CreateKeyUtil.createKey(REPORTID, CODE, ""), BLOCKID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * 根据报表id查询所属任务
     */
    public String getSsrwByBh(String bh) {
        // Returns the SSRW column of the first GH_BB_BBZC row whose BH equals bh, or "" when there
        // is none or the query fails.
        String rwid = "";
        Cursor cursor = null;
        try {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("select ssrw from GH_BB_BBZC where bh = ?");
            cursor = db.rawQuery(sqlBuilder.toString(), new String[]{bh});
            if (cursor != null && cursor.moveToFirst())
                rwid = cursor.getString(0);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return rwid;
    }

    /**
     * 返回表的格式
     *
     * @return {@link VerifyAndSkipDao.TABLESTYLE}
     */
    public String getTableStyle(String tableName) {
        // Returns "" for a blank table name, a missing row, a stored value other than "1", "2" or
        // "3", or any failure; for the name "T1" the QUERY_TABLESTYLE statement receives
        // "CJCL.T1".
        String value = "";
        if (StringUtils.isNotBlank(tableName)) {
            Cursor cursor = null;
            try {
                String sqlResult = sqlLoader.getValueByKey("QUERY_TABLESTYLE");
                cursor = db.rawQuery(sqlResult, new String[]{tablePrefix + tableName});
                if (cursor != null && cursor.moveToFirst()) {
                    if (cursor.getString(0).equals(TABLESTYLE.ONE.getValue())) {
                        value = TABLESTYLE.ONE.getValue();
                    } else if (cursor.getString(0).equals(TABLESTYLE.TWO.getValue())) {
                        value = TABLESTYLE.TWO.getValue();
                    } else if (StringUtils.equals(cursor.getString(0), TABLESTYLE.THREE.getValue())) {
                        value = TABLESTYLE.THREE.getValue();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
            return value;
        }
        return value;

    }

    /**
     * 加载表名与CCLXDM的映射
     */
    public void loadDictionary() {
        // Refills WlConstants.CODE_MAP from the table named by WL_TABLE, keyed by the stored table
        // name without its prefix and holding the CCLXDM code; a repeated name keeps the last code
        // read.
        Cursor cursor = null;
        WlConstants.CODE_MAP.clear();
        String sqlResult = "select * from " + WlConstants.WL_TABLE;
        try {
            cursor = db.rawQuery(sqlResult, null);
            while (cursor != null && cursor.moveToNext()) {
                String wlbm = cursor.getString(cursor.getColumnIndexOrThrow(WlConstants.WLBM_COLUMN));
                String cclxdm = cursor.getString(cursor.getColumnIndexOrThrow(WlConstants.CCLXDM_COLUMN));
                // Drops the first tablePrefix.length() characters, five for "CJCL.", whatever they
                // are; a failure here is caught below and ends the load with the earlier rows
                // kept.
                wlbm = wlbm.substring(tablePrefix.length());
                WlConstants.CODE_MAP.put(wlbm, cclxdm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    /**
     * 根据Map对象构建ContentValues对象(包含了X坐标和Y坐标)
     */
    public synchronized ContentValues buildCoordinates(
            Map<String, List<String>> data, String wprtype) {
        // Reads only the first entry under wprtype and splits it on separator, so "12,34" gives
        // XZB "12" and YZB "34"; a missing or empty list returns empty values. It is synchronized
        // on the shared instance, unlike the two sibling builders.
        ContentValues coordinates = new ContentValues();
        List<String> entries = data.get(wprtype);
        if (entries != null && entries.size() > 0) {
            String entry = entries.get(0);
            String[] parts = entry.split(separator);
            coordinates.put("XZB", parts[0]);
            coordinates.put("YZB", parts[1]);
        }
        return coordinates;
    }

    public List<ContentValues> buildCoordinateList(
            Map<String, List<String>> data, String wprtype) {
        // Builds one ContentValues per entry under wprtype, in list order, each split on separator
        // into XZB and YZB; the list for wprtype must be present, since it is iterated directly.
        List<ContentValues> coordinates = new ArrayList<ContentValues>();
        for (String entry : data.get(wprtype)) {
            ContentValues coordinate = new ContentValues();
            String[] parts = entry.split(separator);
            coordinate.put("XZB", parts[0]);
            coordinate.put("YZB", parts[1]);
            coordinates.add(coordinate);
        }

        return coordinates;
    }

    public ContentValues buildCoordinatesWithYzb(
            Map<String, List<String>> data, String wprtype, String yzb) {
        // Same split as buildCoordinates, but the first entry must be present; parts[0] from split
        // is never null, so the check below passes and YZB ends up as the given yzb, e.g. "12,34"
        // with yzb "99" gives XZB "12" and YZB "99".
        ContentValues coordinates = new ContentValues();
        List<String> entries = data.get(wprtype);
        String entry = entries.get(0);
        String[] parts = entry.split(separator);
        coordinates.put("XZB", parts[0]);
        coordinates.put("YZB", parts[1]);
        if (coordinates.getAsString("XZB") != null) {
            coordinates.remove("YZB");
            coordinates.put("YZB", yzb);
        }
        return coordinates;
    }

    /**
     * 按QUERY_DW语句查询单位的坐标，查到X坐标时以yzb替换Y坐标
     *
     * @param dcdw 单位
     * @param bh   报表id
     * @param yzb  Y坐标
     * @return 查询结果
     */
    public ContentValues queryValuesByDw(String dcdw, String bh, String yzb) {
        // Only the first row of the QUERY_DW statement, run with dcdw and bh, becomes the values;
        // with no row the values stay empty, XZB reads as null, and yzb is not added.
        Cursor cursor = null;
        ContentValues values = new ContentValues();
        try {
            final String sql = sqlLoader.getValueByKey("QUERY_DW");
            final String[] params = new String[]{dcdw, bh};
            cursor = db.rawQuery(sql, params);
            if (cursor.moveToNext()) {
                values = CursorUtil.cursorToValues(cursor);
            }
            if (values.getAsString("XZB") != null) {
                values.remove("YZB");
                values.put("YZB", yzb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return values;

    }

    /**
     * 通过报表id查询报表代码
     *
     * @param bh 报表id
     * @return 报表代码
     */
    public ContentValues queryReportByBh(String bh) {
        Cursor cursor = null;
        ContentValues values = new ContentValues();
        try {
            if (!StringUtils.isBlank(bh)) {
                // The returned values carry these four columns, REPORTID, DCPDDM, dclylx and
                // RE_REPORTID, as their keys.
                cursor = db.rawQuery("select REPORTID,DCPDDM,dclylx,RE_REPORTID from GH_BB_BBZC where BH = ?",
                        new String[]{bh});
                // With one row, that row is returned. With several rows, the last one whose
                // RE_REPORTID passes StringUtils.isNotBlank wins, and none passing leaves the values empty.
                // No row, or a bh for which StringUtils.isBlank holds, gives empty values.
                if (cursor.getCount() == 1 && cursor != null && cursor.moveToFirst()) {
                    values = CursorUtil.cursorToValues(cursor);
                } else if (cursor.getCount() > 1 && cursor != null) {
                    while (cursor.moveToNext()) {
                        if (StringUtils.isNotBlank(cursor.getString(cursor
                                .getColumnIndex("RE_REPORTID")))) {
                            values = CursorUtil.cursorToValues(cursor);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);

        }
        return values;
    }

    /**
     * 保存错误信息
     * <p>
     * 根据报表id及所属任务获得表名，如果该表能够存储则对数据库数据存储操作
     *
     * @param data        错误信息
     * @param commonDto   临时存储数据
     */
    public void saveErrorInfo(List<CwxxDTO> data,
                              VerifyAndSkipCommonDTO commonDto) {
        String tableName = "";
        String rwid = "";
        // Nothing happens for a null commonDto or for a table that CursorUtil.tableExists rejects.
        // ThtfException from the helpers is printed, not passed on.
        if (commonDto != null) {
            String bh = commonDto.getReportCode();
            rwid = getSsrwByBh(bh);
            // The target table is always CwConstants.CW_DATA_TABLE, whatever the report or task.
            tableName = CwConstants.CW_DATA_TABLE;
            boolean canStore = CursorUtil.tableExists(tableName, db);
            if (canStore) {
                // 第一,如果data为空(表示无错误信息)时删除原有的错误信息
                if (data == null || data.size() == 0) {
                    try {
                        // A null data list enters this branch but is stopped by this check, so
                        // only an empty list deletes anything.
                        if (data != null && data.size() == 0) {
                            // With source table "1", only rows whose report id is outside the
                            // GZ_TYPE set for this BH are deleted, keeping those
                            // queryCwidsToDelete would list; otherwise every row for this DWXTM,
                            // XMID and BH is removed.
                            if(StringUtils.equals(commonDto.getSourceTable(), "1")){
                                deleteUnlistedErrors(tableName, commonDto);
                            }else {
                                deleteErrorInfo(tableName, commonDto);
                            }
                        }
                    } catch (ThtfException e) {
                        e.printStackTrace();
                    }
                }
                // 第二,删除数据库中过时的错误数据，再插入新的错误数据
                else if (data != null && data.size() > 0) {
                    try {
                        if (StringUtils.isNotBlank(tableName)) {
                            // data is replaced by the errors not yet stored, so insertErrorInfo
                            // writes only new rows while matching stored ones stay; the delete and
                            // the insert each run in their own transaction unless the caller
                            // already holds one.
                            data = deleteObsoleteErrors(data, tableName, commonDto);
                            insertErrorInfo(data, tableName);
                        }
                    } catch (ThtfException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 保存校验结果错误描述
     * <p>
     * 根据报表id及所属任务获得表名，如果该表能够存储则更新错误说明
     *
     * @param data        错误信息
     * @param commonDto   临时存储数据
     */
    public String saveErrorDescription(List<CwxxDTO> data,
                                       VerifyAndSkipCommonDTO commonDto) throws ThtfException {
        // Builds a trace text that starts with the table name and gains each written description
        // and error id, returned to the caller for logging or messages.
        String trace = "";
        if (commonDto != null) {
            boolean inTransaction = db.inTransaction();
            // Only a transaction this method opens is committed or ended here; inside a caller's
            // transaction the updates join it and the caller decides.
            if (!inTransaction) {
                db.beginTransaction();
            }
            try {
                String bh = commonDto.getReportCode();
                String rwid = getSsrwByBh(bh);
                String tableName = CwConstants.CW_DATA_TABLE;
                trace = "表名:" + tableName;
                boolean canStore = CursorUtil.tableExists(tableName, db);
                if (canStore) {
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            CwxxDTO dto = data.get(i);
                            // A null reserve26 is written as "", so CWSM is not set to null from
                            // here.
                            String content = dto.getReserve26() == null ? "" : dto.getReserve26();
                            String cwid = dto.getErrorId();
                            trace = trace + ";错误说明:" + content + ";错误id:" + cwid;
                            StringBuilder sql = new StringBuilder();
                            sql.append("UPDATE ").append(tableName).append(" SET ");
                            sql.append("CWSM = ?");
                            sql.append(" WHERE CWID = ?");
                            // Each row is updated by CWID alone, with no DWXTM, XMID or BH filter.
                            db.execSQL(sql.toString(), new String[]{content, cwid});
                        }
                        // The commit mark is set only when the table exists and data is non-empty;
                        // otherwise endTransaction finishes with nothing to keep.
                        if (!inTransaction) {
                            db.setTransactionSuccessful();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including one from execSQL, skips setTransactionSuccessful, so an
                // own transaction rolls back, and is rethrown as ThtfException.
                throw new ThtfException("错误说明保存失败");
            } finally {
                if (!inTransaction) {
                    db.endTransaction();
                }
            }
        }

        return trace;
    }

    /**
     * 删除指定的错误记录
     *
     * @param tableName 表名
     * @param dto       临时报表头参数
     */
    private void deleteErrorInfo(String tableName, VerifyAndSkipCommonDTO dto) throws ThtfException {
        // A blank table name throws before any transaction starts; a null dto deletes nothing.
        if (StringUtils.isBlank(tableName)) {
            throw new ThtfException("表名为空");
        }
        boolean inTransaction = db.inTransaction();
        if (!inTransaction) {
            db.beginTransaction();
        }
        try {
            if (dto != null) {
                String dwxtm = dto.getSkipResult();
                String xmid = dto.getVerifyResult();
                String bh = dto.getReportCode();
                StringBuffer sql = new StringBuffer(" delete from ");
                sql.append(tableName).append(" where 1=1");
                // Removes every stored error of this run, matched on DWXTM from the skip result,
                // XMID from the verify result and BH from the report code.
                sql.append(" and DWXTM = ? and xmid = ? and BH = ?");

                Log.i("verifyAndskipDao",
                        "the deleteErrorInfo sql is : " + sql.toString()
                                + "; and the param is : " + dwxtm + "; " + xmid
                                + "; " + bh);

                db.execSQL(sql.toString(), new String[]{dwxtm, xmid, bh});
            }
            if (!inTransaction) {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            // Errors are printed rather than thrown; skipping setTransactionSuccessful makes an
            // own transaction roll back.
            e.printStackTrace();
        } finally {
            if (!inTransaction) {
                db.endTransaction();
            }
        }
    }

    /**
     * 保存错误信息
     *
     * @param data      需要保存的错误信息
     * @param tableName 需要保存的错误信息数据库表名
     */
    private void insertErrorInfo(List<CwxxDTO> data, String tableName) {
        // Nothing is written for null or empty data or a blank table name.
        if (data != null && !data.isEmpty()
                && !StringUtils.isBlank(tableName)) {
            boolean inTransaction = db.inTransaction();
            if (!inTransaction) {
                db.beginTransaction();
            }
            try {
                // sql语句
                StringBuffer sql = new StringBuffer();
                sql.append(" insert into ");
                sql.append(tableName);
                sql.append(" ( ");
                sql.append(" cwid,gzcwxx,reportid,dwxtm,gzid,hsztdm,qzxdm,cwsm,lxdh,bgq,");
                sql.append(" cjr,xgr,cwfldm,gljg,shrlx,tjjgjbdm,xmid,tbr,");
                sql.append(" rgshbz,sjshjg,qxshjg,sfzxsjjg,fstzbz,zyy, bh, rwid, CWDW, DW, ZZJGDM, CODE, GZCODE");
                sql.append(") values ");
                sql.append(" (?,?,?,?,?,?,?,?,?,?,");
                sql.append(" ?,?,?,?,?,?,?,?, ");
                sql.append(" ?,?,?,?,?,?,?,?,?,?,?,?,?");
                sql.append(")");
                // The 31 columns and 31 placeholders must stay in the same order as the params
                // array below, where for instance the 25th value, getTableNo, fills bh and
                // getReserve9 fills rgshbz.
                CwxxDTO dto;
                for (int i = 0, size = data.size(); i < size; i++) {
                    dto = data.get(i);
                    // 规则错误信息中的半角逗号替换为全角逗号
                    String ruleErrorInfo = dto.getRuleErrorInfo();
                    if (dto.getRuleErrorInfo() != null && !"".equals(dto.getRuleErrorInfo())) {
                        // replaceAll treats "," as a regex that matches a plain comma, so "a,b" is
                        // stored as "a，b" with a full-width comma; null and empty info pass
                        // through unchanged.
                        ruleErrorInfo = ruleErrorInfo.replaceAll(",", "\uff0c");
                    }
                    String[] params = new String[]{dto.getErrorId(),
                            ruleErrorInfo, dto.getTableId(),
                            dto.getUnitSystemCode(), dto.getRuleId(),
                            dto.getVerifyStatusCode(),
                            dto.getMandatoryCode(), dto.getErrorDescription(),
                            dto.getUserPhone(), dto.getReportPeriod(),
                            dto.getCreator(), dto.getModifier(),
                            dto.getErrorCategoryCode(),
                            dto.getManagingOrg(), dto.getAuditorType(),
                            dto.getGljgjbdm(), dto.getProjectCode(),
                            dto.getReporter(), dto.getReserve9(),
                            dto.getReserve28(), dto.getReserve1(),
                            dto.getReserve2(), dto.getReserve3(),
                            dto.getReserve10(),
                            dto.getTableNo(),
                            dto.getReserve11(), dto.getReserve21(), dto.getReserve22(), dto.getReserve23(), dto.getReserve24(), dto.getReserve25()};
                    // Rows are inserted one by one in list order; a failing row stops the loop,
                    // and in an own transaction every row of this call is rolled back.
                    db.execSQL(sql.toString(), params);
                    Log.i("VERIFY", "保存错误数据：" + sql.toString() + ";;;" + Arrays.toString(params));
                }
                if (!inTransaction) {
                    db.setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (!inTransaction) {
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * 删除过时错误记录
     *
     * @param data      所有错误
     * @param tableName 错误数据库保存表名
     * @param dto       非空
     * @return 数据库中尚不存在的错误
     */
    public List<CwxxDTO> deleteObsoleteErrors(List<CwxxDTO> data, String tableName, VerifyAndSkipCommonDTO dto) throws ThtfException {
        // An empty data list returns null rather than an empty list, and a null data list throws
        // here.
        if (data.isEmpty()) {
            return null;
        }
        if (StringUtils.isBlank(tableName)) {
            throw new ThtfException("表名为空");
        }
        Cursor cursor = null;
        List<CwxxDTO> newErrors = new ArrayList<>();
        boolean inTransaction = db.inTransaction();
        if (!inTransaction) {
            db.beginTransaction();
        }
        try {
            if (dto != null) {
                String dwxtm = dto.getSkipResult();
                String xmid = dto.getVerifyResult();
                String bh = dto.getReportCode();
                // errsInDb starts as every CWID stored for this run and, after the loop, holds
                // only those no longer reported, which are the ones to delete.
                List<String> errsInDb = listErrorIds(tableName, dto);
                if (errsInDb != null && errsInDb.size() > 0) {
                    StringBuffer sql = new StringBuffer(" delete from ");
                    sql.append(tableName).append(" where 1=1");
                    sql.append(" and cwid in ( ");
                    // With data ids A, B, C and stored ids B, D: B stays stored and leaves
                    // errsInDb, A and C go to newErrors, and D is left for deletion.
                    for (int i = 0; i < data.size(); i++) {
                        CwxxDTO error = data.get(i);

                        // 错误信息在数据库中已存在，则保留该记录（从待删除列表中除去），并处理reserve26字段，reserve26作为缓存错误说明字段
                        if (errsInDb.contains(error.getErrorId())) {
                            // For a stored error whose mandatory code isn't "1" and whose
                            // reserve26 passes StringUtils.isBlank, the stored CWSM is copied into
                            // reserve26, with a null or empty CWSM becoming "".
                            if (!StringUtils.equals("1", error.getMandatoryCode()) && StringUtils.isBlank(error.getReserve26())) {
                                String selectSql = "select cwsm from " + tableName + " where cwid = ?";
                                cursor = db.rawQuery(selectSql, new String[]{error.getErrorId()});
                                if (cursor != null && cursor.moveToFirst()) {
                                    String cwsm = cursor.getString(0);
                                    if (StringUtils.isNotBlank(cwsm)) {
                                        error.setReserve26(cwsm);
                                    } else {
                                        error.setReserve26("");
                                    }

                                }
                                cursor.close();
                            }

                            // remove(Object) drops one occurrence, so a CWID reported twice is
                            // matched once and its second copy goes to newErrors.
                            errsInDb.remove(error.getErrorId());

                        }
                        // 错误信息在数据库中不存在，重新保存新的错误信息
                        else {
                            newErrors.add(error);
                        }
                    }
                    // 来源为"1"时，queryCwidsToDelete查出的错误id不予删除
                    if (StringUtils.equals(dto.getSourceTable(), "1")) {
                        List<String> cwids = queryCwidsToDelete(tableName, dto);
                        errsInDb.removeAll(cwids);
                    }

                    // The array holds the leftover ids followed by the three run keys; for
                    // leftover D it is [D, dwxtm, xmid, bh] and the statement ends "cwid in (  ?)
                    // AND DWXTM = ? AND XMID = ? AND BH = ?".
                    String[] cwids = new String[errsInDb.size() + 3];
                    for (int i = 0; i < errsInDb.size(); i++) {
                        sql.append(" ?,");
                        cwids[i] = errsInDb.get(i);
                    }
                    // The last character, the comma after the final placeholder, becomes the
                    // closing parenthesis; with no leftover ids it is the space after "(", giving
                    // an empty list that SQLite accepts and that matches nothing.
                    sql.setCharAt(sql.length() - 1, ')');
                    sql.append(" AND DWXTM = ? AND XMID = ? AND BH = ?");

                    cwids[cwids.length - 3] = dwxtm;
                    cwids[cwids.length - 2] = xmid;
                    cwids[cwids.length - 1] = bh;

                    Log.i("verifyAndskipDao",
                            "the deleteErrorInfo sql is : " + sql
                                    + "; and the param is : "
                                    + Arrays.toString(cwids));

                    db.execSQL(sql.toString(), cwids);

                } else if (errsInDb != null && errsInDb.size() == 0) {
                    // With nothing stored for this run, every reported error is new and nothing is
                    // deleted; a null dto leaves newErrors empty.
                    newErrors.addAll(data);
                }

            }
            if (!inTransaction) {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            // A failure is printed, the commit mark is skipped, and the newErrors gathered so far
            // are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (!inTransaction) {
                db.endTransaction();
            }
        }

        return newErrors;

    }

    /**
     * 删除规则id不在指定规则列表中的错误记录
     *
     * @return 成功返回1，出错返回-1
     */
    public int deleteUnlistedErrors(String tableName, VerifyAndSkipCommonDTO dto) {
        // Collects the report ids of GZ_TYPE_TABLE rows whose type column equals
        // GzTypeConstants.DEFAULT_VALUE for this BH, then deletes this run's rows whose
        // REPORT_ID_COLUMN is not among them; with no such ids nothing is deleted, yet 1 is still
        // returned. Unlike the other writers, it opens no transaction of its own.
        List<String> reportIds = new ArrayList<>();
        String bh = dto.getReportCode();
        Cursor cursor = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("DELETE FROM ").append(tableName).append(" WHERE ").append(GzTypeConstants.REPORT_ID_COLUMN)
                    .append(" NOT IN (");

            String sqlResult = "SELECT " + GzTypeConstants.REPORT_ID_COLUMN + " FROM " + GzTypeConstants.GZ_TYPE_TABLE + " WHERE " + GzTypeConstants.GZ_TYPE_COLUMN + " = ? AND " + GzTypeConstants.BH_COLUMN + " = ? ";
            cursor = db.rawQuery(sqlResult, new String[]{GzTypeConstants.DEFAULT_VALUE, bh});
            while (cursor != null && cursor.moveToNext()) {
                reportIds.add(cursor.getString(0));
            }
            cursor.close();
            if (!reportIds.isEmpty()) {
                String dwxtm = dto.getSkipResult();
                String xmid = dto.getVerifyResult();
                // args hold the report ids, then DWXTM, XMID and BH; for ids R1 and R2 the
                // statement ends "NOT IN ( ?, ?) AND DWXTM = ? AND XMID = ? AND BH = ?".
                String[] args = new String[reportIds.size() + 3];
                for (int i = 0, size = reportIds.size(); i < size; i++) {
                    sql.append(" ?,");
                    args[i] = reportIds.get(i);
                }
                sql.setCharAt(sql.length() - 1, ')');
                sql.append(" AND DWXTM = ? AND XMID = ? AND BH = ?");

                args[args.length - 3] = dwxtm;
                args[args.length - 2] = xmid;
                args[args.length - 1] = bh;

                db.execSQL(sql.toString(), args);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return 1;
    }

    /**
     * Counterpart of deleteUnlistedErrors: returns this run's CWIDs whose REPORT_ID_COLUMN is
     * among the GZ_TYPE_TABLE report ids for the default type and this BH, which
     * deleteObsoleteErrors then spares; no such ids or a failure gives an empty list.
     */
    public List<String> queryCwidsToDelete(String tableName, VerifyAndSkipCommonDTO dto) {
        List<String> reportIds = new ArrayList<>();
        List<String> cwids = new ArrayList<>();
        String bh = dto.getReportCode();
        Cursor cursor = null;
        Cursor reportIdCursor = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT CWID FROM ").append(tableName).append(" WHERE ").append(GzTypeConstants.REPORT_ID_COLUMN).append(" IN (");

            String sqlResult = "SELECT " + GzTypeConstants.REPORT_ID_COLUMN + " FROM " + GzTypeConstants.GZ_TYPE_TABLE + " WHERE " + GzTypeConstants.GZ_TYPE_COLUMN + " = ? AND " + GzTypeConstants.BH_COLUMN + " = ? ";
            reportIdCursor = db.rawQuery(sqlResult, new String[]{GzTypeConstants.DEFAULT_VALUE, bh});
            while (reportIdCursor != null && reportIdCursor.moveToNext()) {
                reportIds.add(reportIdCursor.getString(0));
            }
            reportIdCursor.close();
            if (!reportIds.isEmpty()) {
                // Same layout as in deleteUnlistedErrors, with IN instead of NOT IN: ids first,
                // then DWXTM, XMID and BH.
                String[] args = new String[reportIds.size() + 3];
                String dwxtm = dto.getSkipResult();
                String xmid = dto.getVerifyResult();
                for (int i = 0, size = reportIds.size(); i < size; i++) {
                    sql.append(" ?,");
                    args[i] = reportIds.get(i);
                }
                sql.setCharAt(sql.length() - 1, ')');
                sql.append(" AND DWXTM = ? AND XMID = ? AND BH = ?");

                args[args.length - 3] = dwxtm;
                args[args.length - 2] = xmid;
                args[args.length - 1] = bh;
                cursor = db.rawQuery(sql.toString(), args);
                while (cursor != null && cursor.moveToNext()) {
                    cwids.add(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (reportIdCursor != null && !reportIdCursor.isClosed()) {
                reportIdCursor.close();
            }
        }
        return cwids;
    }

    /**
     * 根据表名、单位、项目以及报表查询出保存的错误码
     *
     * @param tableName   表名
     * @param commonDto   所有错误临时信息
     * @return 错误码集合
     */
    public List<String> listErrorIds(String tableName, VerifyAndSkipCommonDTO commonDto) {
        // Never returns null. A table name failing StringUtils.isNotBlank, a null dto or a query error
        // gives an empty list.
        List<String> cwids = new ArrayList<String>();
        if (StringUtils.isNotBlank(tableName) && commonDto != null) {
            Cursor cursor = null;
            try {
                String dwxtm = commonDto.getSkipResult();
                String xmid = commonDto.getVerifyResult();
                String bh = commonDto.getReportCode();
                StringBuilder sql = new StringBuilder();
                // These are the three run keys the deletes filter on, so deleteObsoleteErrors,
                // which calls this method, sees as stored exactly the rows it may delete.
                sql.append("select CWID from ").append(tableName)
                        .append(" where dwxtm = ? and xmid = ? AND BH = ?");
                cursor = db.rawQuery(sql.toString(), new String[]{dwxtm, xmid,
                        bh});
                while (cursor != null && cursor.moveToNext()) {
                    cwids.add(cursor.getString(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }

        return cwids;
    }

    /**
     * 关闭
     */
    private void closeCursor(Cursor cursor) {
        // Accepts null and already-closed cursors, so finally blocks can call it whether or not
        // the query ran.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

}
