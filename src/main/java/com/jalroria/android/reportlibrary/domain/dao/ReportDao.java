/*
 * Reads and writes the report module's SQLite tables through the inherited dbHelper, which the
 * constructor takes from the AppDatabase singleton. The set... methods each run one query and copy
 * its rows into collections held by ReportCacheData: report parameters keyed by BH and REPORTID, a
 * ZD-to-MRSJZ config map, skip-rule key collections built with CreateKeyUtil, and per-table
 * storage types. The get... methods and the rest return rows, single values or lists straight to
 * the caller, and two methods create and update a usage-count table. SQL is assembled by
 * concatenation; row values are often passed as bind arguments, while table names, column names
 * and some enum values are spliced into the text. Most methods catch any exception, print its
 * stack trace and fall back to null, an empty string, -1 or empty ContentValues, while others let
 * exceptions reach the caller.
 */
package com.jalroria.android.reportlibrary.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.db.CursorMapper;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dto.GH_BB_PDAZC;
import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.model.dto.VerifyAndSkipDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ReportDao extends AbstractReportDao {

    /**
     * Every query in this class goes through the dbHelper assigned here, so a new instance shares
     * the AppDatabase singleton rather than opening its own database.
     */
    public ReportDao() {
        this.dbHelper = AppDatabase.getInstance();
    }


    /**
     * Returns the MRSJZ value of the TB_PDA_COMMON_CONFIG row whose ZD is
     * REPORT_RADIO_LOCATION_IDCARD_DATA, or an empty string when no such value is found or the
     * query fails.
     */
    public String getRadioLocationIdcardData() {

        try {

            StringBuffer sql = new StringBuffer("SELECT ");
            sql.append("MRSJZ")
                    .append(" FROM ")
                    .append("TB_PDA_COMMON_CONFIG")
                    .append(" WHERE ")
                    .append("ZD")
                    .append(" = '")
                    .append("REPORT_RADIO_LOCATION_IDCARD_DATA")
                    .append("' ");

            // Only the first matching row is read, so if several rows share this ZD, the others
            // are ignored.
            ContentValues cv = dbHelper.queryFirstRow(sql.toString(),null);

            // The size check and the key check both have to pass. A row that exists but lacks
            // MRSJZ falls through to the empty-string return, and so does a failure raised here,
            // because the catch block below also ends at that return.
            if(cv.size() > 0 && cv.containsKey("MRSJZ")){
                return cv.getAsString("MRSJZ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns -1 if the query throws, which lets callers tell a failure apart from an empty rule
     * table that yields 0.
     */
    public int getRuleListSize() {
        int result = -1;
        try {
            /** 获取可用规则 **/
            StringBuffer sql = new StringBuffer();
            // In SQLite a != comparison with NULL is not true, so rows whose GZSYQKDM or ghztdm is
            // NULL are left out of the count, as well as those equal to '2' or '5'. The ORDER BY
            // has no effect on the size.
            sql.append("SELECT * FROM ")
                    .append("GH_GZ_GZ")
                    .append(" WHERE ")
                    .append("GZSYQKDM")
                    .append(" != '2' ")
                    .append(" AND ")
                    .append("gzytfldm")
                    .append(" in ('1','8') ")
                    .append(" AND ")
                    .append("ghztdm")
                    .append(" != '5' ")
                    .append("ORDER BY gzid ");

            // All matching rows are loaded only to be counted, so memory use grows with the number
            // of rules.
            List<ContentValues> list = dbHelper.queryRows(sql.toString(),null);
            result = list.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the single BBZC row with the smallest CQSJ, or null if the query throws.
     */
    public ContentValues getBBZCData() {

        ContentValues cv = null;

        try {
            StringBuffer sql = new StringBuffer("SELECT * FROM ")
                    .append("BBZC")
                    .append(" ORDER BY ").append("CQSJ").append(" ASC LIMIT 0, 1");
            cv = dbHelper.queryFirstRow(sql.toString(),null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cv;
    }


    /**
     * Loads every GH_BB_BBZC row into two static maps of ReportCacheData, one keyed by BH and one
     * keyed by REPORTID. The maps are not cleared first, so keys from earlier calls stay in them.
     */
    public void setReportBaseParam() {

        StringBuffer sql = new StringBuffer()
                .append("SELECT * FROM ")
                .append("GH_BB_BBZC");

        try {


            dbHelper.queryWithMapper(sql.toString(), null, new CursorMapper<Map<String, ContentValues>>() {
                @Override
                public Map<String, ContentValues> rawQuery(Cursor cursor) {
                    // The null check makes an absent cursor behave like an empty result instead of
                    // throwing.
                    while (cursor != null && cursor.moveToNext()) {
                        ContentValues cv = dbHelper.readRow(cursor);
                        // The same ContentValues instance goes into both maps, so a change made
                        // through one map shows in the other. If two rows share a BH or REPORTID,
                        // the later row replaces the earlier one.
                        ReportCacheData.reportBaseParamWithBH.put(cv.getAsString("BH"), cv);
                        ReportCacheData.reportBaseParamWithReportID.put(cv.getAsString("REPORTID"), cv);
                    }
                    // The mapper's return value is discarded; the maps written above are this
                    // method's only output.
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置"校验与失能通用配置"设置的数据
     */
    public void setVerifyAndSkipConfigCacheData() {
        // Fills ReportCacheData.verifyAndSkipConfigData with ZD as key and MRSJZ as value, using
        // the column and table names defined on VerifyAndSkipDTO.
        try {
            StringBuffer sql = new StringBuffer()
                    .append("SELECT ").append(VerifyAndSkipDTO.MRSJZ).append(", ").append(VerifyAndSkipDTO.ZD)
                    .append(" FROM ").append(VerifyAndSkipDTO.TABLENAME);

            dbHelper.queryWithMapper(sql.toString(), null, new CursorMapper<Map<String, String>>() {
                @Override
                public Map<String, String> rawQuery(Cursor cursor) {
                    while (cursor != null && cursor.moveToNext()) {
                        String mrsjz = cursor.getString(cursor.getColumnIndex(VerifyAndSkipDTO.MRSJZ));
                        String zd = cursor.getString(cursor.getColumnIndex(VerifyAndSkipDTO.ZD));
                        // If several rows share a ZD, the last row read wins, since put replaces
                        // the earlier value.
                        ReportCacheData.verifyAndSkipConfigData.put(zd, mrsjz);
                    }
                    return ReportCacheData.verifyAndSkipConfigData;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects a key for each skip rule whose GZLX equals SKIP_ENABLE_SAVE_DATA into
     * ReportCacheData.skipWithViewEnableButSaveData. The enum value is appended without quotes, so
     * SQLite compares it as a literal of whatever type its text forms.
     */
    public void setViewEnableButSaveData() {
        StringBuffer sql = new StringBuffer()
                .append("SELECT * FROM ")
                .append("TB_PDA_REPORT_GZ_SKIP")
                .append(" WHERE ")
                .append("GZLX")
                .append(" = ")
                .append(EnumManager.GZ_SKIP_TYPE.SKIP_ENABLE_SAVE_DATA.val())
        ;

        try {
            dbHelper.queryWithMapper(sql.toString(), null, new CursorMapper<List<String>>() {
                @Override
                public List<String> rawQuery(Cursor cursor) {
                    while (cursor != null && cursor.moveToNext()) {
                        String gzid = cursor.getString(cursor.getColumnIndexOrThrow("GZID"));
                        String wlbm = cursor.getString(cursor.getColumnIndexOrThrow("WLBM"));
                        String wlzdm = cursor.getString(cursor.getColumnIndexOrThrow("WLZDM"));
                        String key;

                        // A GZID that is blank or equal to "gqkbqz" is replaced by an empty third
                        // part. All such rows on the same WLBM and WLZDM then produce one key that
                        // does not depend on the rule. For example, rows (T, F, "") and (T, F,
                        // "gqkbqz") both become createKey(T, F, "").
                        if (StringUtils.equals("gqkbqz", gzid) || StringUtils.isBlank(gzid)) {
                            key = CreateKeyUtil.createKey(wlbm, wlzdm, "");
                        } else {
                            key = CreateKeyUtil.createKey(wlbm, wlzdm, gzid);
                        }
                        // Keys are appended to the shared collection without clearing it first, so
                        // a second call adds the same keys again to whatever the collection
                        // already holds.
                        ReportCacheData.skipWithViewEnableButSaveData.add(key);
                    }
                    return ReportCacheData.skipWithViewEnableButSaveData;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询的是"关闭块+保存数据"
     */
    public void setBlockGoneWithSaveData() {
        // Same flow as setViewEnableButSaveData, including the blank or "gqkbqz" GZID rule, but
        // selects GZLX equal to SKIP_CLOSE_BLOCK_SAVE_DATA and fills skipWithBlockGoneButSaveData.
        StringBuffer sql = new StringBuffer()
                .append("SELECT * FROM ")
                .append("TB_PDA_REPORT_GZ_SKIP")
                .append(" WHERE ")
                .append("GZLX")
                .append(" = ")
                .append(EnumManager.GZ_SKIP_TYPE.SKIP_CLOSE_BLOCK_SAVE_DATA.val());

        try {
            dbHelper.queryWithMapper(sql.toString(), null, new CursorMapper<List<String>>() {
                @Override
                public List<String> rawQuery(Cursor cursor) {
                    String key;
                    while (cursor != null && cursor.moveToNext()) {
                        String wlbm = cursor.getString(cursor.getColumnIndexOrThrow("WLBM"));
                        String wlzdm = cursor.getString(cursor.getColumnIndexOrThrow("WLZDM"));
                        String gzid = cursor.getString(cursor.getColumnIndexOrThrow("GZID"));
                        if (StringUtils.equals("gqkbqz", gzid) || StringUtils.isBlank(gzid)) {
                            key = CreateKeyUtil.createKey(wlbm, wlzdm, "");
                        } else {
                            key = CreateKeyUtil.createKey(wlbm, wlzdm, gzid);
                        }
                        ReportCacheData.skipWithBlockGoneButSaveData.add(key);
                    }
                    return ReportCacheData.skipWithBlockGoneButSaveData;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询的是"块内控件全部可录"的规则,以规则ID和块ID生成key
     */
    public void setBlockGoneButOpenAndSaveData() {
        // Keys here are made from the rule ID and a block ID rather than from table and field.
        // TB_BLOCK is joined where its wlbzd equals the skip row's wlzdm and its wlbmc equals the
        // skip row's wlbm.
        StringBuffer sql = new StringBuffer()
                .append("SELECT b.").append("GZID").append(",a.")
                .append("BLOCKID")
                .append(" FROM ").append("TB_PDA_REPORT_GZ_SKIP").append(" b")
                .append(" LEFT JOIN ").append("TB_BLOCK").append(" a")
                .append(" ON a.").append("wlbzd").append(" = b.wlzdm")
                .append(" and b.wlbm")
                .append(" = a.")
                .append("wlbmc")
                .append(" WHERE b.").append("GZLX")
                .append(" = ?");
        // Because the join is a LEFT JOIN, a skip row that matches no block still returns one row
        // with a NULL BLOCKID, and that null is passed to createKey. A rule that matches several
        // blocks produces one key per block.
        try {
            // Unlike the other skip-rule loaders, the GZLX value is passed as a bind argument
            // here, so it is compared as text.
            dbHelper.queryWithMapper(sql.toString(), new String[]{EnumManager.GZ_SKIP_TYPE.BLOCK_ALL_VIEW_ENABLE.val()}, new CursorMapper<List<String>>() {
                @Override
                public List<String> rawQuery(Cursor cursor) {
                    while (cursor != null && cursor.moveToNext()) {
                        String gzid = cursor.getString(cursor.getColumnIndexOrThrow("GZID"));
                        String blockId = cursor.getString(cursor.getColumnIndexOrThrow("BLOCKID"));
                        String key = CreateKeyUtil.createKey(gzid, blockId, "");
                        ReportCacheData.skipWithBlockGoneButOpenAndSaveData.add(key);
                    }
                    return ReportCacheData.skipWithBlockGoneButOpenAndSaveData;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 可见但是不可录+隐藏
     */
    public void setViewEnableButViewGone() {
        // Fills skipWithViewEnableButViewGone from rules whose GZLX equals SKIP_ENABLE_VIEW_GONE.
        StringBuffer sql = new StringBuffer()
                .append("SELECT * FROM ")
                .append("TB_PDA_REPORT_GZ_SKIP")
                .append(" WHERE ")
                .append("GZLX")
                .append(" = ")
                .append(EnumManager.GZ_SKIP_TYPE.SKIP_ENABLE_VIEW_GONE.val());

        try {
            dbHelper.queryWithMapper(sql.toString(), null, new CursorMapper<List<String>>() {
                @Override
                public List<String> rawQuery(Cursor cursor) {
                    while (cursor != null && cursor.moveToNext()) {
                        String wlbm = cursor.getString(cursor.getColumnIndexOrThrow("WLBM"));
                        String wlzdm = cursor.getString(cursor.getColumnIndexOrThrow("WLZDM"));
                        String gzid = cursor.getString(cursor.getColumnIndexOrThrow("GZID"));
                        // This loader keeps GZID as it is, with no blank or "gqkbqz" check, so a
                        // blank GZID gives a different key than the other loaders would build for
                        // the same row.
                        String key = CreateKeyUtil.createKey(wlbm, wlzdm, gzid);
                        ReportCacheData.skipWithViewEnableButViewGone.add(key);
                    }
                    return ReportCacheData.skipWithViewEnableButViewGone;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存各物料表(去掉前缀后)的存储类型
     */
    public void setTableStyle() {
        // Maps each WLBM in WL_CC_SJCCZC, with the prefix removed, to its CCLXDM in
        // ReportCacheData.tableWithType.
        StringBuffer sql = new StringBuffer()
                .append("SELECT * FROM ")
                .append("WL_CC_SJCCZC");

        try {
            dbHelper.queryWithMapper(sql.toString(), null, new CursorMapper<Map<String, String>>() {
                @Override
                public Map<String, String> rawQuery(Cursor cursor) {
                    String cclxdm, wlbm;
                    while (cursor != null && cursor.moveToNext()) {
                        wlbm = cursor.getString(cursor.getColumnIndexOrThrow("WLBM"));
                        cclxdm = cursor.getString(cursor.getColumnIndexOrThrow("CCLXDM"));
                        // The prefix is cut by length without checking that WLBM actually starts
                        // with it. With a three-character prefix, "XX_ABC" becomes "ABC". A WLBM
                        // shorter than the prefix makes substring throw, which ends the loop, and
                        // a null WLBM also throws.
                        String tableName = wlbm.substring(Constants.prefix.length());
                        // If two rows reduce to the same table name, the later CCLXDM replaces the
                        // earlier one.
                        ReportCacheData.tableWithType.put(tableName, cclxdm);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到表与报表的映射
     */
    public List<ContentValues> getTableNameWithReport() {
        // Returns every WL_CC_SJBDYBDGX row, or null if the query throws.
        List<ContentValues> cvList = null;

        try {
            StringBuffer sql = new StringBuffer()
                    .append("SELECT * FROM ")
                    .append("WL_CC_SJBDYBDGX");


            cvList = dbHelper.queryRows(sql.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cvList;
    }

    /**
     * 得到列与表的映射
     */
    public List<ContentValues> getColumnWithTableWithReport() {
        // There is no try block here, so unlike the neighbouring getters, a database error reaches
        // the caller instead of becoming a null return.
        List<ContentValues> cvList = null;

        StringBuffer sql = new StringBuffer()
                .append("SELECT WLBM,ZDMC FROM ")
                .append("WL_CC_SJCCZDMS");

        cvList = dbHelper.queryRows(sql.toString(), null);

        return cvList;
    }

    /**
     * Passes each skip rule with GZLX equal to SKIP to setSkipRuleData on a new ReportCacheData
     * instance. That instance is dropped when the method returns, so the rows last only as long as
     * whatever setSkipRuleData stores.
     */
    public void setSkipRuleDataMap() {

        try {
            StringBuffer sql = new StringBuffer()
                    .append("SELECT * FROM ")
                    .append("TB_PDA_REPORT_GZ_SKIP")
                    .append(" WHERE ").append("GZLX").append(" = ")
                    .append(EnumManager.GZ_SKIP_TYPE.SKIP.val());

            // The variable is final because the anonymous mapper below captures it.
            final ReportCacheData data = new ReportCacheData();
            dbHelper.queryWithMapper(sql.toString(), null, new CursorMapper<Map<String, Map<String, List<String>>>>() {
                @Override
                public Map<String, Map<String, List<String>>> rawQuery(Cursor cursor) {
                    while (cursor != null && cursor.moveToNext()) {
                        ContentValues cv = dbHelper.readRow(cursor);
                        data.setSkipRuleData(cv);
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存"值变化校验"类型的规则
     */
    public void setValueChangeVerifyRuleDataMap() {
        // Same pattern as setSkipRuleDataMap, for rules whose GZLX equals VALUE_CHANGE_VERIFY,
        // handed to setValueChangeVerifyData one row at a time.
        try {
            StringBuffer sql = new StringBuffer()
                    .append("SELECT * FROM ")
                    .append("TB_PDA_REPORT_GZ_SKIP")
                    .append(" WHERE ").append("GZLX").append(" = ")
                    .append(EnumManager.GZ_SKIP_TYPE.VALUE_CHANGE_VERIFY.val());


            final ReportCacheData data = new ReportCacheData();
            dbHelper.queryWithMapper(sql.toString(), null, new CursorMapper<Map<String, Map<String, List<String>>>>() {
                @Override
                public Map<String, Map<String, List<String>>> rawQuery(Cursor cursor) {

                    while (cursor != null && cursor.moveToNext()) {
                        ContentValues cv = dbHelper.readRow(cursor);
                        data.setValueChangeVerifyData(cv);
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取存储在TB_REPORT_CACHE_STRUCTURE表中的 (Block)结构数据
     */
    public List<ContentValues> getBlockJsonDataWithBH() {

        // Returns STRUCTURE_JSON and REPORT_NUMBER for BLOCK-type structures, ordered by
        // STRUCTURE_TREE_INDEX so callers get rows in tree order; returns null on failure.
        List<ContentValues> cvList = null;

        try {
            StringBuffer sql = new StringBuffer()
                    .append("SELECT ")
                    .append("STRUCTURE_JSON")
                    .append(",").append("REPORT_NUMBER")
                    .append(" FROM ").append("TB_REPORT_CACHE_STRUCTURE")
                    .append(" WHERE ").append("STRUCTURE_TYPE").append(" = ? ")
                    .append(" ORDER BY ").append("STRUCTURE_TREE_INDEX");

            cvList = dbHelper.queryRows(sql.toString(),
                    new String[]{EnumManager.REPORT_TREE_STRUCT.BLOCK.val()});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cvList;
    }


    public List<ContentValues> getBlockIdAndNameAndStructCode() {

        // Returns all GH_BB_PDAZC rows ordered by CJDM, or null if the query throws.
        List<ContentValues> cvList = null;

        try {
            StringBuffer sql = new StringBuffer()

                    .append("SELECT * ")
                    .append("FROM ")
                    .append(GH_BB_PDAZC.TABLENAME)
                    .append(" ORDER BY ")
                    .append(GH_BB_PDAZC.CJDM);

            cvList = dbHelper.queryRows(sql.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cvList;
    }

    /**
     * The bh argument is matched against the REPORTID column, not a BH column.
     */
    public List<ContentValues> getBlockIdAndNameAndStructCodeWithReport(String bh) {

        List<ContentValues> cvList = null;

        try {
            StringBuffer sql = new StringBuffer()

                    .append("SELECT * ")
                    .append("FROM ")
                    .append(GH_BB_PDAZC.TABLENAME)
                    .append(" WHERE ")
                    .append("REPORTID")
                    .append(" = ? ")
                    .append("ORDER BY ")
                    .append(GH_BB_PDAZC.CJDM);

            cvList = dbHelper.queryRows(sql.toString(), new String[]{bh});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cvList;
    }

    /**
     * 获取二维码固化码表的数据
     *
     * @param quDao      码表表名
     * @param bgq        报告期
     * @param dcdxxtm    调查对象编码
     */
    public List<ContentValues> getTwoDimensionFixCatalogData(String quDao, String bgq, String dcdxxtm) {

        // The table name quDao is spliced into the SQL, while BGQ and DCDXXTM are bound in that
        // order.
        List<ContentValues> cvList = null;

        try {
            StringBuffer sb = new StringBuffer("SELECT ")
                    .append("CODE")
                    .append(", ").append("DIRECTORY_ENTRY_NAME")
                    .append(" FROM ")
                    .append(quDao)
                    .append(" WHERE ").append("BGQ").append(" = ?")
                    .append(" AND ").append("DCDXXTM").append(" = ? ")
                    .append(" ORDER BY CAST(").append("LINE_NO").append(" AS INTEGER)");
            cvList = dbHelper.queryRows(sb.toString(),
                    new String[]{bgq, dcdxxtm});


        } catch (Exception e) {
            e.printStackTrace();
        }
        return cvList;
    }

    /**
     * 获取二维码固化表相应列的数据,按CODE升序排序
     *
     * @param quDao          码表表名
     * @param fixCodeTableId 要查询的列
     * @param bgq            报告期
     * @param dcdxxtm        调查对象编码
     */
    public List<String> getTwoDimensionAutoIncreaseData(String quDao, String fixCodeTableId, String bgq,
                                                        String dcdxxtm) {

        // Selects one caller-named column, ordered by CODE, and returns its values as strings
        // through queryStringList; returns null on failure.
        List<String> cvList = null;

        try {
            StringBuffer sb = new StringBuffer("SELECT ")
                    .append(fixCodeTableId)
                    .append(" FROM ")
                    .append(quDao)
                    .append(" WHERE ")
                    .append("BGQ").append(" = ? AND ").append("DCDXXTM").append(" = ? ")
                    .append(" ORDER BY CODE");
            cvList = dbHelper.queryStringList(sb.toString(),new String[]{ bgq, dcdxxtm});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cvList;
    }


    /**
     * 获取二维码固化表以CODE为键、LINE_NO为值的数据,按CODE升序排序
     *
     * @param quDao      码表表名
     * @param bgq        报告期
     * @param dcdxxtm    调查对象编码
     */
    public Map<String, ContentValues> getTwoDimensionAutoIncreaseData(String quDao, String bgq,
                                                                      String dcdxxtm) {

        // Returns a map from CODE to its row, with LINE_NO as the value column, built by the
        // inherited getTableDataWithKeyColumnForMap.
        Map<String, ContentValues> cvMap = null;

        try {

            final String keyColumn = "CODE";
            final String valueColumn = "LINE_NO";
            StringBuffer sb = new StringBuffer();
            // The clause is built without the WHERE keyword and ends with ORDER BY CODE. The
            // helper receives it together with the two bind values, which fill the two
            // placeholders in BGQ, DCDXXTM order.
            sb.append("BGQ = ? ")
                    .append("AND ").append("DCDXXTM").append(" = ? ")
                    .append(" ORDER BY ").append(keyColumn);
            String tableName = quDao;

            cvMap = getTableDataWithKeyColumnForMap(tableName, keyColumn,
                    valueColumn, sb.toString(), new String[]{bgq, dcdxxtm});

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cvMap;
    }


    /**
     * 查询二维码固化表中的行号,按CODE排序
     *
     * @param quDao          码表表名
     * @param bgq            报告期
     * @param dcdxxtm        调查对象编码
     */
    public List<Integer> getTwoDimensionLineNoData(String quDao, String bgq, String dcdxxtm) {

        // Returns LINE_NO values as integers in CODE order, not in line-number order, or null if
        // the query throws.
        List<Integer> result = null;

        try {
            StringBuffer sb = new StringBuffer("SELECT ")
                    .append("LINE_NO")
                    .append(" FROM ").append(quDao)
                    .append(" WHERE ").append("BGQ").append(" = ? ")
                    .append("AND ").append("DCDXXTM").append(" = ? ")
                    .append(" ORDER BY CODE");

            result = dbHelper.queryWithMapper(sb.toString(), new String[]{bgq, dcdxxtm}, new CursorMapper<List<Integer>>() {
                @Override
                public List<Integer> rawQuery(Cursor cursor) {
                    List<Integer> iL = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        // Column 0 is the only selected column, LINE_NO.
                        String rowNo = cursor.getString(0);
                        /**
                         * 判断是否是数字
                         */
                        if (StringUtils.isNotBlank(rowNo)) {
                            try {
                                iL.add(Integer.parseInt(rowNo));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                    return iL;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public List<String> getTwoDimensionCodeData(String quDao, String bgq, String dcdxxtm) {

        // Returns the CODE values for one BGQ and DCDXXTM, sorted by CODE, or null if the query
        // throws.
        List<String> result = null;

        try {
            StringBuffer sb = new StringBuffer("SELECT ").append("CODE")
                    .append(" FROM ")
                    .append(quDao)
                    .append(" WHERE ")
                    .append("BGQ").append(" = ? ")
                    .append("AND ").append("DCDXXTM").append(" = ? ")
                    .append(" ORDER BY ").append("CODE");

            result = dbHelper.queryStringList(sb.toString(), new String[]{bgq, dcdxxtm});

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 创建常用目录表(用于存储使用次数)
     */
    public void createCommonUseCatalogTable() {

        // The composite primary key allows one row per catalog code, report and block. USE_COUNT
        // is stored as text, which is why updateCatalogUseCount parses it before adding one.
        StringBuffer sb = new StringBuffer()
                .append("CREATE TABLE COMMON_USE_CATALOG (")
                .append(" CATALOG_CODE text")
                .append(", CATALOG_NAME text")
                .append(", USE_COUNT text")
                .append(", REPORT_ID text")
                .append(", BLOCK_ID text")
                .append(", CATALOG_TABLE_NAME text")
                .append(", primary key (CATALOG_CODE, REPORT_ID, BLOCK_ID)")
                .append(")");

        // This is a plain CREATE TABLE without IF NOT EXISTS, so SQLite rejects it when the table
        // already exists. Nothing in this method catches that error.
        dbHelper.execSql(sb.toString());
    }

    /**
     * 获取常用类别的引用次数
     */
    public ContentValues getCatalogUseCount(String reportId, String blockId, String tableName) {
        // The filter uses report, block and catalog table name but not CATALOG_CODE, so when
        // several codes match, only the first row's USE_COUNT is returned.
        StringBuffer sb = new StringBuffer()
                .append("SELECT USE_COUNT FROM ")
                .append("COMMON_USE_CATALOG")
                .append(" WHERE ")
                .append("REPORT_ID = ? AND BLOCK_ID = ? AND CATALOG_TABLE_NAME = ?");

        return dbHelper.queryFirstRow(sb.toString(), new String[]{reportId, blockId, tableName});
    }

    /**
     * 将此类别的常用指数加1
     *
     * @param useCount 当前的引用次数
     */
    public void updateCatalogUseCount(String reportId, String blockId, String useCount, String catalogTableName) {
        ContentValues cv = new ContentValues();
        // The passed count is parsed and one is added: "4" is stored as 5. A null or non-numeric
        // count throws NumberFormatException before any update is made.
        cv.put("USE_COUNT", Integer.valueOf(useCount) + 1);
        String whereSql = "REPORT_ID = ? AND BLOCK_ID = ? AND CATALOG_TABLE_NAME = ?";
        String[] conditionArgs = new String[]{reportId, blockId, catalogTableName};
        // The WHERE clause does not include CATALOG_CODE, so every row with the same report, block
        // and catalog table name gets the same new count.
        dbHelper.updateRows("COMMON_USE_CATALOG", cv, whereSql, conditionArgs);
    }

    public List<ContentValues> saveCqsm(String cwId) {
        List<ContentValues> result;

        // Although the method is named saveCqsm, it only reads. It joins CJ_CW_CWDW to CJ_CW_CWSJ
        // on both CWID and REPORTID. Because the join is a LEFT JOIN, a CWDW row with no matching
        // CWSJ row still comes back with null BGQ, DWXTM, GZID, BH and CWSM.
        String sql = "select a.CWID AS CWID, a.REPORTID AS REPORTID, a.HH AS HH, a.LH AS LH," +
                " b.BGQ AS BGQ, b.DWXTM AS DWXTM, b.GZID AS GZID, b.BH AS BH, b.CWSM AS CWSM " +
                " from CJ_CW_CWDW a LEFT JOIN CJ_CW_CWSJ b " +
                " on a.CWID = b.CWID " +
                " and a.REPORTID = b.REPORTID " +
                " where a.CWID = ? ";

        result = dbHelper.queryRows(sql, new String[]{cwId});
        return result;
    }

    /**
     * 根据行号获取二维码固化表的CODE
     */
    public String getTwoDimensionTableCodeWithLineNo(String quDao, String dcdxxtm, int lineNo) {

        // replace removes every occurrence of the prefix, not only a leading one, which differs
        // from the length-based cut in setTableStyle. The int lineNo is inlined as a number and
        // compared with LINE_NO cast to an integer.
        String sql = "SELECT CODE FROM " + quDao.replace(Constants.prefix, "")
                + " WHERE DCDXXTM = ?"
                + " AND CAST(LINE_NO"
                + " AS Integer) = " + lineNo;

        // String.valueOf on a null String returns "null", so a null dcdxxtm is bound as the
        // four-letter text instead of SQL NULL. The query goes through the inherited
        // rawQueryFirstColumn.
        return rawQueryFirstColumn(sql, new String[]{String.valueOf(dcdxxtm)});
    }

    /**
     * 得到块编码
     */
    public String getBlockCode(String reportId, String qkid) {

        // Among the GH_BB_PDAZC rows for one QKID and report, returns the largest CJDM. The bind
        // order (qkid, then reportId) follows the order of the placeholders.
        String sql = "select a." + GH_BB_PDAZC.CJDM + " from " + GH_BB_PDAZC.TABLENAME + " a "
                + " where a." + GH_BB_PDAZC.QKID + " = ?"
                + " and a." + GH_BB_PDAZC.REPORTID + " = ? "
                + "order by " + GH_BB_PDAZC.CJDM + " desc LIMIT 1 ";

        return rawQueryFirstColumn(sql, new String[]{qkid, reportId});
    }

    /**
     * 根据块编码得到它的父层级
     */
    public String getParentBlockId(String cjdm, String reportId) {

        // This is the reverse lookup of getBlockCode: it returns the QKID of the row with the
        // given CJDM and report.
        String sql = "SELECT " + GH_BB_PDAZC.QKID + " FROM " + GH_BB_PDAZC.TABLENAME
                + " WHERE " + GH_BB_PDAZC.CJDM + " = ? AND " + GH_BB_PDAZC.REPORTID
                + " = ? ";

        return rawQueryFirstColumn(sql, new String[]{cjdm, reportId});
    }

    public List<ContentValues> getCatalogData(String tableName,String targetColumn,String selectColumn,String condition) {

        // condition is inserted verbatim inside IN (...). The caller must pass a comma-separated
        // list that is already quoted as needed, such as '01','02'. An empty string makes the
        // statement invalid.
        StringBuffer sql = new StringBuffer()
                .append("SELECT ").append(selectColumn)
                .append(",").append(targetColumn)
                .append(" FROM ")
                .append(tableName)
                .append(" WHERE ").append(targetColumn)
                .append(" IN (")
                .append(condition)
                .append(")");

        return dbHelper.queryRows(sql.toString(), null);
    }

    /**
     * 提供用于判断的sql查询方法
     */
    public boolean getCondition(String sql) {
        // Whatever SQL the caller passes is run as given, and the result is true when queryCount
        // reports at least one row.
        return dbHelper.queryCount(sql,null) > 0;
    }

    public ContentValues getNextReport(String bh, String dcdxxtm, String zzjgdm, String dctype) {
        // Finds the report that follows the current one. In SQLite, || binds tighter than >, so
        // each row's TABLE_ID||DCDXXTM is compared as text with the current report's
        // TABLE_ID||dcdxxtm. For example, "A02"+"0005" gives "A020005", so a row "A02"/"0007"
        // ("A020007") qualifies, and the ORDER BY with LIMIT 1 picks the closest one.
        String sql = "SELECT * FROM " +
                "TB_TBQK AS a " +
                "LEFT JOIN TB_PDA_DCDX_REPORT AS b on a.BH = b.BH " +
                "WHERE TABLE_ID||DCDXXTM > (SELECT TABLE_ID FROM TB_PDA_DCDX_REPORT WHERE BH = ?)" +
                "||? " +
                "AND b.DCTYPE = ? " +
                "AND a.ZZJGDM = ? " +
                "ORDER BY b.TABLE_ID,a.DCDXXTM " +
                "LIMIT 1";

        // If no TB_PDA_DCDX_REPORT row has this BH, the subquery yields NULL, NULL||? is NULL, and
        // the comparison matches no rows.
        return dbHelper.queryFirstRow(sql, new String[]{bh, dcdxxtm, dctype, zzjgdm});
    }
    public List<ContentValues> getReports(String bh, String dcdxxtm, String zzjgdm, String dctype) {
        // Filters only on DCTYPE and ZZJGDM, bound in that order, and returns every matching
        // report in TABLE_ID, DCDXXTM order.
        String sql = "SELECT * FROM TB_TBQK AS a " +
                "LEFT JOIN TB_PDA_DCDX_REPORT AS b on a.BH = b.BH " +
                "WHERE b.DCTYPE = ? " +
                "AND a.ZZJGDM = ? " +
                "ORDER BY b.TABLE_ID,a.DCDXXTM";

        return dbHelper.queryRows(sql, new String[]{dctype,zzjgdm});
    }

    public ContentValues getNextReportWithHasENABLEColumnFromTBQK(String bh, String dcdxxtm, String zzjgdm, String dctype) {
        // Same next-report search as getNextReport, but it also skips TB_TBQK rows whose ENABLE is
        // set to anything other than '1'. A NULL ENABLE counts as enabled.
        String sql = "SELECT * FROM " +
                "TB_TBQK AS a " +
                "LEFT JOIN TB_PDA_DCDX_REPORT AS b on a.BH = b.BH " +
                "WHERE TABLE_ID||DCDXXTM > (SELECT TABLE_ID FROM TB_PDA_DCDX_REPORT WHERE BH = ?)" +
                "||? " +
                "AND b.DCTYPE = ? " +
                "AND a.ZZJGDM = ? " +
                "AND IFNULL(a.ENABLE,'1') = '1' " +
                "ORDER BY b.TABLE_ID,a.DCDXXTM " +
                "LIMIT 1";

        return dbHelper.queryFirstRow(sql, new String[]{bh, dcdxxtm, dctype, zzjgdm});
    }
    public List<ContentValues> getReportsWithHasENABLEColumnFromTBQK(String bh,
                                                                     String dcdbm, String dcdxxtm, String dctype) {
        // Lists the reports for one DCTYPE, including rows marked 'ALL_TYPE', and one DCDXXTM.
        // TB_TBQK status columns are attached through a LEFT JOIN on BH and ZZJGDM, so reports
        // with no TB_TBQK row still appear with null status.
        String sql = "SELECT " +
                "a.BH," +
                "b.TITLET," +
                "a.CN_DESCRIBE," +
                "a.CODE_LENGTH," +
                "a.DESCRIBE," +
                "a.REPORTID," +
                "a.TABLE_ID," +
                "a.TABLE_LEVEL," +
                "a.TABLE_TYPE," +
                "a.MAIN_TB," +
                "b.BGQ," +
                "b.DCDXXTM," +
                "b.ZZJGDM," +
                "b.DCTYPE," +
                "b.DCID," +
                "ifnull(c.DCDXBM, ?) AS XMID," +
                "c.TBZT," +
                "c.SBZT," +
                "c.ALLD," +
                "c.DCDXXTM AS TBDCDXXTM," +
                "c.ENABLE " +
                "FROM TB_PDA_DCDX_REPORT AS a " +
                "LEFT JOIN TB_PDA_DCDX AS b ON a.DCTYPE = b.DCTYPE " +
                "LEFT JOIN TB_TBQK AS c ON a.BH = c.BH AND b.ZZJGDM = c.ZZJGDM " +
                "WHERE (a.DCTYPE = ? OR  a.DCTYPE = 'ALL_TYPE') AND b.DCDXXTM = ? " +
                "ORDER BY TABLE_ID, b.DCDXXTM";
        // Only the SQL text is logged; the bound values do not appear in the log.
        Log.i("DcdxMainActivity", "the getTbvaluesByDctype sql is : " + sql);
        return dbHelper.queryRows(sql
                , new String[]{String.valueOf(dcdbm), dctype, dcdxxtm});
    }

    public boolean isHaveENABLEColumnWithTBQK(){
        // Looks for TB_TBQK in sqlite_master and matches ENABLE anywhere in its stored CREATE
        // statement. SQLite's LIKE ignores ASCII case, so any column name that contains these
        // letters also makes this return true.
        return dbHelper.queryCount("SELECT * FROM sqlite_master WHERE name = ? and sql like ? ",
                new String[]{ "TB_TBQK","%ENABLE%"}) > 0;
    }

    /**
     * 二维码生成数据
     */
    public List<ContentValues> getTWoDimensionScanData() {

        // verifyExistsTable is checked first so that a missing table yields an empty list instead
        // of a query error.
        List<ContentValues> cvList;

        if (verifyExistsTable(TWO_DIMENSION_ADD.TABLE_NAME)) {
            // Rows are ordered by target table name and then by POSITION, which groups each
            // table's entries in position order.
            StringBuffer sql = new StringBuffer()
                    .append("SELECT * ")
                    .append("FROM ")
                    .append(TWO_DIMENSION_ADD.TABLE_NAME)
                    .append(" ORDER BY ")
                    .append(TWO_DIMENSION_ADD.TWO_DIMENSION_TABLE_NAME)
                    .append(",")
                    .append(TWO_DIMENSION_ADD.POSITION);
            cvList = dbHelper.queryRows(sql.toString(), null);
        } else {
            cvList = new ArrayList<>();
        }
        return cvList;
    }


    /**
     * Reads AUDIOJUDGE and AUDIOCODE from the caller-named table for one ZZJGDM. If the query
     * throws, it returns an empty ContentValues instead of null.
     */
    public ContentValues getRadioAndGpsData(String zzjgdm, String tableName) {

        ContentValues values;
        try {
            StringBuffer sql = new StringBuffer()
                    .append("SELECT AUDIOJUDGE , AUDIOCODE")
                    .append(" FROM ")
                    .append(tableName)
                    .append(" WHERE ")
                    .append("ZZJGDM = ?");

            values = dbHelper.queryFirstRow(sql.toString(), new String[]{zzjgdm});
        } catch (Exception e) {
            e.printStackTrace();
            values = new ContentValues();
        }
        return values;
    }
}
