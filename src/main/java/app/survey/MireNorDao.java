/*
 * Reads and changes survey report tables in the local SQLite database through the shared
 * AppDatabase instance. queryTableValues and queryTableValue turn joined report rows into
 * TableValueDto objects, and the cleanup methods then use those objects' xmid, zzjgdm, bgq and
 * serial number as row keys. nextCode derives the next fixed-width record code from the current
 * maximum in TB_TBQK. The only shared mutable state is rangeCache. getRanges fills it once from
 * the level rules, and queryTableValues reuses it for every row.
 */
package app.survey;

import android.content.ContentValues;
import android.util.Log;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.log.LogHelper;
import com.jalroria.android.mireNorLibrary.dbManager.dto.IndexRange;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MireNorDao {

    /**
     * Taken once per DAO instance from the singleton, so every method here works on the same
     * database.
     */
    AppDatabase db = AppDatabase.getInstance();

    /**
     * Filled lazily by getRanges and never cleared, so level rules changed in the database later
     * are not seen by this instance.
     */
    List<IndexRange> rangeCache = new ArrayList<IndexRange>();

    /**
     * Builds one TableValueDto per report table of the given survey type and attaches code ranges
     * to each.
     */
    public List<TableValueDto> queryTableValues(ContentValues values) {
        List<TableValueDto> infos = new ArrayList<TableValueDto>();

        // The key is DCDXXTM_DCDX when that value is non-blank, otherwise ZZJGDM. The same key
        // fills both the ifnull default for XMID and the b.DCDXXTM filter.
        String xmid = "";
        if (StringUtils.isBlank(values.getAsString("DCDXXTM_DCDX"))) {
            xmid = values.getAsString("ZZJGDM");
        } else {
            xmid = values.getAsString("DCDXXTM_DCDX");
        }
        String dcid = values.getAsString("DCID");
        String dctype = values.getAsString("DCTYPE");
        String sql = "";
        // Only DCID "ZSDC" with type CBH, DBH or XZH takes the extended query. It joins four extra
        // tables and appends a fixed label to DESCRIBE when the matching table's R3 is '0'.
        if (("ZSDC").equals(dcid) && (("CBH").equals(dctype)
                || ("DBH").equals(dctype)
                || ("XZH").equals(dctype))) {
            sql = "SELECT a.BH,b.TITLET,a.CN_DESCRIBE,a.CODE_LENGTH,"
                    + "(a.DESCRIBE||CASE WHEN A.BH='GDSDA001' AND D.R3='0' THEN '（户主）' "
                    + "WHEN A.BH='GDSDB001' AND E.R3='0' THEN '（户主）' "
                    + "WHEN A.BH='GDSDB002' AND F.R3='0' THEN '（户主）' "
                    + "WHEN A.BH='GDSDC001' AND G.R3='0' THEN '（户主）' ELSE '' END) AS DESCRIBE,"
                    + "a.REPORTID,a.TABLE_ID,a.TABLE_LEVEL,a.TABLE_TYPE,a.MAIN_TB,b.BGQ,b.DCDXXTM,b.ZZJGDM,b.DCTYPE,b.DCID,ifnull(c.DCDXBM, ?) AS XMID," +
                    "c.TBZT,c.SBZT,c.ALLD,c.DCDXXTM AS TBDCDXXTM,c.ENABLE,c.VERIFY_TYPE FROM TB_PDA_DCDX_REPORT AS a " +
                    "LEFT JOIN TB_PDA_DCDX AS b ON a.DCTYPE = b.DCTYPE " +
                    "LEFT JOIN TB_TBQK AS c ON a.BH = c.BH AND b.ZZJGDM = c.ZZJGDM " +
                    "LEFT JOIN C2020_000000_GDSDA001_11 D ON D.DCDXXTM=C.DCDXXTM " +
                    "LEFT JOIN C2020_000000_GDSDB001_11 E ON E.DCDXXTM=C.DCDXXTM " +
                    "LEFT JOIN C2020_000000_GDSDB002_11 F ON F.DCDXXTM=C.DCDXXTM " +
                    "LEFT JOIN C2020_000000_GDSDC001_1 G ON G.DCDXXTM =C.DCDXXTM WHERE (a.DCTYPE = ? OR  a.DCTYPE = 'ALL_TYPE') " +
                    "AND b.DCDXXTM = ? " +
                    "ORDER BY TABLE_ID";
        } else {
            sql = "SELECT a.BH,b.TITLET,a.CN_DESCRIBE,a.CODE_LENGTH,a.DESCRIBE,a.REPORTID," +
                    "a.TABLE_ID,a.TABLE_LEVEL,a.TABLE_TYPE,a.MAIN_TB,b.BGQ,b.DCDXXTM,b.ZZJGDM,b.DCTYPE,b.DCID,ifnull(c.DCDXBM, ?) AS XMID," +
                    "c.TBZT,c.SBZT,c.ALLD,c.DCDXXTM AS TBDCDXXTM,c.ENABLE,c.VERIFY_TYPE FROM TB_PDA_DCDX_REPORT AS a " +
                    "LEFT JOIN TB_PDA_DCDX AS b ON a.DCTYPE = b.DCTYPE " +
                    "LEFT JOIN TB_TBQK AS c ON a.BH = c.BH AND b.ZZJGDM = c.ZZJGDM WHERE (a.DCTYPE = ? OR  a.DCTYPE = 'ALL_TYPE') " +
                    "AND b.DCDXXTM = ? " +
                    "ORDER BY TABLE_ID";
        }

        Log.i("DcdxMainActivity", "the getTbvaluesByDctype sql is : " + sql);
        // The argument order must follow the three placeholders in the SQL text: the ifnull
        // default, then DCTYPE, then DCDXXTM.
        List<ContentValues> list = db.queryRows(sql, new String[]{xmid, values.getAsString("DCTYPE"), xmid});
        for (ContentValues value : list) {
            TableValueDto tableValueDto = TableValueDto.fromValues(value);
            // Every row gets the same cached range list from getRanges.
            TableValueDto.nextCode(tableValueDto, getRanges());
            infos.add(tableValueDto);
        }
        return infos;
    }

    /**
     * Returns TITLE from the type table, plus TBZT and TITLET from the survey object row. A key is
     * absent when its query finds no row, and when several rows match, the last one wins.
     */
    public ContentValues getTableTitleInfo(ContentValues values) {
        ContentValues result = new ContentValues();
        String sql = "SELECT DESCRIBE FROM TB_PDA_DCDX_DCTYPE WHERE DCTYPE = ? ";
        Log.i("BaseMireNorDialog", "the getTableTitle sql is : " + sql);
        List<ContentValues> list = db.queryRows(sql, new String[]{values.getAsString("DCTYPE")});
        for (ContentValues value : list) {
            result.put("TITLE", value.getAsString("DESCRIBE"));
            Log.i("tabledialog_title", "TITLE:" + value.getAsString("DESCRIBE"));
        }
        String xmid = "";
        // This uses the same fallback as queryTableValues: DCDXXTM_DCDX when non-blank, otherwise
        // ZZJGDM.
        if (StringUtils.isBlank(values.getAsString("DCDXXTM_DCDX"))) {
            xmid = values.getAsString("ZZJGDM");
        } else {
            xmid = values.getAsString("DCDXXTM_DCDX");
        }
        String ZZJGDM = values.getAsString("ZZJGDM");
        String BGQ = values.getAsString("BGQ");
        String DCID = values.getAsString("DCID");
        String DCTYPE = values.getAsString("DCTYPE");
        String tbztSql = "SELECT TBZT,TITLET FROM TB_PDA_DCDX WHERE DCDXXTM = ? AND ZZJGDM = ? AND BGQ = ? AND DCID = ? AND DCTYPE = ?";
        Log.i("BaseMireNorDialog", "the getTableTitle_getTbzt sql is : " + tbztSql);
        List<ContentValues> lists = db.queryRows(tbztSql, new String[]{xmid, ZZJGDM, BGQ, DCID, DCTYPE});
        for (ContentValues value1 : lists) {
            result.put("TBZT", value1.getAsString("TBZT"));
            result.put("TITLET", value1.getAsString("TITLET"));
            Log.i("tabledialog_title", "TBZT:" + value1.getAsString("TBZT"));
            Log.i("tabledialog_title", "TITLET:" + value1.getAsString("TITLET"));
        }
        return result;
    }

    /**
     * Loads a single report table row for one survey object. A missing TB_TBQK match counts as
     * enabled because IFNULL defaults ENABLE to '1'.
     */
    public TableValueDto queryTableValue(String tableId, String dcdxxtm) {
        // Unlike queryTableValues, XMID here comes straight from c.DCDXXTM, with no fallback
        // value.
        String sql = "SELECT a.BH,a.CN_DESCRIBE,a.CODE_LENGTH,a.DESCRIBE,a.REPORTID," +
                "a.TABLE_ID,a.TABLE_LEVEL,a.TABLE_TYPE,a.MAIN_TB,b.BGQ,b.DCDXXTM,b.ZZJGDM,b.DCTYPE,b.DCID,b.TITLET,c.DCDXXTM AS XMID," +
                "c.TBZT,c.SBZT,c.ALLD,c.ENABLE,c.VERIFY_TYPE FROM TB_PDA_DCDX_REPORT AS a " +
                "LEFT JOIN TB_PDA_DCDX AS b ON a.DCTYPE = b.DCTYPE " +
                "LEFT JOIN TB_TBQK AS c ON a.BH = c.BH AND b.ZZJGDM = c.ZZJGDM WHERE a.TABLE_ID = ? " +
                "AND b.DCDXXTM = ? AND IFNULL(c.ENABLE,'1') = '1' " +
                "ORDER BY TABLE_ID";
        ContentValues values = db.queryFirstRowTrimmed(sql, new String[]{tableId, dcdxxtm});
        return TableValueDto.fromValues(values);
    }

    /**
     * Turns the level rules into cumulative ranges. For rules [2,3,2] it gives (start 0, end 0,
     * length 2), (1, 2, 5) and (2, 5, 7). Here start is the level index, end is the offset before
     * the level and length is the offset after it.
     */
    public List<IndexRange> getRanges() {
        // If no rules are found the cache stays empty, so the rules are queried again on the next
        // call.
        if (rangeCache.size() > 0) {
            return rangeCache;
        }
        List<Integer> rules = getLevelRules();
        int step = 0;
        for (int i = 0; i < rules.size(); i++) {
            IndexRange range = new IndexRange();
            range.setStart(i);
            range.setEnd(step);
            step += rules.get(i);
            range.setLength(step);
            rangeCache.add(range);
        }
        return rangeCache;
    }

    /**
     * Parses the comma-separated CJGZDM values of rule set "BB" into integers, in order, across
     * all returned rows.
     */
    public List<Integer> getLevelRules() {
        List<Integer> result = new ArrayList<Integer>();
        try {
            try {
                String sql = "SELECT CJGZDM FROM TB_PDA_COMMON_CJ WHERE CJID = ? ";
                List<ContentValues> list = db.queryRows(sql, new String[]{"BB"});
                for (ContentValues value : list) {
                    String rule = value.getAsString("CJGZDM");
                    if (StringUtils.isNotEmpty(rule)) {
                        String[] rules = rule.split(",");
                        for (String ru : rules) {
                            // A non-numeric entry throws into the catch below, so the list
                            // returned holds only the rules parsed before that entry.
                            result.add(Integer.parseInt(ru));
                        }
                    }
                }
            } catch (Exception e) {
                LogHelper.logException("调查对象模块","获取层级规则失败",e);
            }
        } catch (Throwable e) {
            // 出错时返回已读取的规则
        }
        return result;
    }

    /**
     * Builds the next code as a zero-padded string of len digits, or returns null when the digit
     * space is used up.
     */
    public String nextCode(TableValueDto cfg) {
        // 编码位数为空或小于0时按2位处理
        String codeLength = cfg.getCodeLength();
        int len = StringUtils.isEmpty(codeLength) ? 2 : Integer.parseInt(codeLength);
        if (len < 0) {
            len = 2;
        }
        int limit = 2;
        int icode = 1;
        // After the loop, icode is 10^len and limit is 2·10^len. Counting happens on the number 1
        // followed by the code, so leading zeros survive the string conversion.
        for (int i = 0; i < len; i++) {
            icode = icode * 10;
            limit = limit * 10;
        }
        // With no existing code, len 3 gives icodes 1001, which becomes "001".
        int icodes = icode + 1;
        String bh = cfg.getSerialNumber();
        String zzjgdm = cfg.getZzjgdm();
        String nextCode = null;
        // Table type "2" takes the next number from the last len characters of the largest
        // DCDXXTM. Other types use the largest CODE as a whole.
        if ("2".equals(cfg.getTableType())) {
            String sql = "SELECT  max(DCDXXTM) AS CODE  FROM TB_TBQK WHERE ZZJGDM = ? AND BH = ?";
            String maxCode = db.queryString(sql, new String[]{zzjgdm, bh}, "");
            // A maximum of three characters or fewer is ignored, and the default first code is
            // used instead.
            if (StringUtils.isNotEmpty(maxCode) && maxCode.length() > 3) {
                // For len 3 and maxCode ending in "123", this computes 1123 + 1 = 1124, which
                // becomes "124".
                icodes = Integer.parseInt("1" + maxCode.substring(maxCode.length() - len, maxCode.length())) + 1;
            }
        } else {
            String sql = "SELECT  max(CODE) AS CODE  FROM TB_TBQK WHERE ZZJGDM = ? AND BH = ?";
            String maxCode = db.queryString(sql, new String[]{zzjgdm, bh}, "");
            if (StringUtils.isNotEmpty(maxCode)) {
                // A maxCode of "007" gives 1007 + 1 = 1008, which becomes "008". A maxCode of
                // "999" gives 2000, which reaches the limit and yields null.
                icodes = Integer.parseInt("1" + maxCode) + 1;
            }
        }
        // 去掉前导的1，超出位数时返回null
        if (icodes < limit) {
            nextCode = icodes + "";
            nextCode = nextCode.substring(1);
        }
        return nextCode;
    }


    public boolean insertTbqk(ContentValues values) {
        // Returns true only when insertRow reports a positive result.
        return db.insertRow("TB_TBQK", null, values) > 0;
    }

    /**
     * Deletes the TB_TBQK rows matching the object, period and serial number. It returns 1 when
     * any row was removed, otherwise 0.
     */
    public long hasTbqkRecord(TableValueDto cfg) {
        String whereClause = "DCDXXTM = ? AND ZZJGDM = ? AND BGQ = ? AND BH = ?";
        String[] whereArgs = {cfg.getXmid(), cfg.getZzjgdm(), cfg.getBgq(), cfg.getSerialNumber()};
        long ret = db.deleteRows("TB_TBQK", whereClause, whereArgs);
        if (ret > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Maps the table's serial number to linked table names and removes this object's rows for the
     * period from each table.
     */
    public boolean clearLinkedData(TableValueDto cfg) {
        try {
            String sql = "SELECT WLBM FROM WL_CC_SJBDYBDGX WHERE BH = ?";
            List<ContentValues> list = db.queryRowsTrimmed(sql, new String[]{cfg.getSerialNumber()});
            String xmid = cfg.getXmid();
            String zzjgdm = cfg.getZzjgdm();
            String bgq = cfg.getBgq();
            for (ContentValues value : list) {
                String tbid = value.getAsString("WLBM");
                // Stored names carry a "CJCL." prefix. resetTableState adds the same prefix back
                // when it looks up a BH.
                tbid = tbid.replace("CJCL.", "");
                String whereClause = "DCDXXTM = ? AND ZZJGDM = ? AND BGQ = ?";
                //删除关联从表中的数据
                db.deleteRows(tbid, whereClause, new String[]{xmid, zzjgdm, bgq});
            }
        } catch (Exception e) {
            // Any failure returns false, but deletions already done on earlier linked tables stay
            // in place.
            return false;
        }
        return true;
    }

    /**
     * 清除错误数据
     */
    public void deleteCwData(TableValueDto cfg) {
        try {
            // When any table named with the YCW prefix exists, rows are deleted from those tables
            // and the CJ_CW tables are left untouched.
            String sql = "SELECT tbl_name FROM SQLITE_MASTER WHERE TYPE = 'table' AND name like 'YCW%'";
            List<ContentValues> list = db.queryRowsTrimmed(sql, null);
            if (list.size() > 0) {
                for (ContentValues value : list) {
                    String table_name = value.getAsString("tbl_name");
                    String xmid = cfg.getXmid();
                    String bh = cfg.getSerialNumber();
                    String bgq = cfg.getBgq();
                    String whereClause = "XMID = ? AND BH = ? AND BGQ = ?";
                    String[] whereArgs = {xmid, bh, bgq};
                    db.deleteRows(table_name, whereClause, whereArgs);
                }
            } else {

                // Otherwise each CWID found for the object is deleted from all three CJ_CW tables.
                // The IDs were read beforehand, so the deletions do not affect the loop.
                String errorSql = "SELECT CWID FROM CJ_CW_CWSJ WHERE XMID = ? AND BGQ = ? AND BH = ?";
                List<ContentValues> errorRows = db.queryRowsTrimmed(errorSql, new String[]{cfg.getXmid(), cfg.getBgq(), cfg.getSerialNumber()});
                for (ContentValues value : errorRows) {
                    db.deleteRows("CJ_CW_CWSJ", "CWID = ?", new String[]{value.getAsString("CWID")});
                    db.deleteRows("CJ_CW_CWDW", "CWID = ?", new String[]{value.getAsString("CWID")});
                    db.deleteRows("CJ_CW_CWCL", "CWID = ?", new String[]{value.getAsString("CWID")});
                }
            }

        } catch (Exception e) {
            Log.e("清数", "删除错误数据失败:");
        }
    }

    /**
     * 清除规则跳转数据
     */
    public void deleteBlockOpen(TableValueDto cfg) {
        try {
            String table_name = "TB_PDA_REPORT_BLOCK_OPEN";
            String whereClause = "WLID = ? AND BH  = ?";
            // WLID is matched against the object's xmid.
            String[] whereArgs = {cfg.getXmid(), cfg.getSerialNumber()};
            db.deleteRows(table_name, whereClause, whereArgs);
        } catch (Exception e) {
            Log.e("清数", "删除规则跳转数据失败");
        }
    }


    public String getSignInfo(String dctype) {
        String sql = "SELECT SIGN_INFO FROM TB_PDA_DCDX_DCTYPE WHERE DCTYPE = ?";
        ContentValues values = db.queryFirstRow(sql, new String[]{dctype});
        // Returns an empty string when the first-row lookup comes back with no columns.
        if (values.size() > 0) {
            return values.getAsString("SIGN_INFO");
        }
        return "";
    }


    /**
     * Both table and column are taken from the caller, and every row whose DCDXXTM matches gets
     * the same value.
     */
    public void updateColumn(String value, String xmid, String table, String column) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        String whereClause = "DCDXXTM = ?";
        String[] whereArgs = {xmid};
        db.updateRows(table, values, whereClause, whereArgs);
    }

    /**
     * Returns false when any TB_TBQK row for this object and type still has TBZT 0. Otherwise it
     * returns true, including when there are no rows at all.
     */
    public boolean isAllFinished(ContentValues values) {
        String dcdxxtm = values.getAsString("DCDXXTM");
        String dctype = values.getAsString("DCTYPE");
        String sql = "SELECT TBZT FROM TB_TBQK WHERE DCDXXTM = ? AND TBZT = 0 AND BH IN " +
                "(SELECT BH from TB_PDA_DCDX_REPORT WHERE DCTYPE = ?)";
        List<ContentValues> lists = db.queryRows(sql, new String[]{dcdxxtm, dctype});
        if (lists.size() > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Moves status 2 back to filled (TBZT 1, SBZT 0), first on the survey object and then on the
     * TB_TBQK row of the table mapped from tablename.
     */
    public void resetTableState(String xmid, String tablename, String columnValue) {
        ContentValues values = new ContentValues();
        values.put("TBZT", "1");
        values.put("SBZT", "0");
        db.updateRows("TB_PDA_DCDX", values, "DCDXXTM = ? and TBZT = 2", new String[]{xmid});
        String sql = "SELECT BH from WL_CC_SJBDYBDGX WHERE WLBM = ?";
        String name = "CJCL." + tablename;
        // The subquery is compared with "=", so only one BH is matched even if several mappings
        // exist for the name.
        db.updateRows("TB_TBQK", values, "DCDXXTM = ? and TBZT = 2 and BH = (" + sql + ")", new String[]{xmid, name});

        if (StringUtils.isNotEmpty(columnValue)) {
            try {
                // columnValue has the form "R1=5,R2=6". Each pair becomes its own update, and
                // values is cleared before each pair so the status columns are not written into
                // tablename.
                String[] fieldValues = columnValue.split(",");
                for (String temp : fieldValues) {
                    String[] pair = temp.split("=");
                    values.clear();
                    values.put(pair[0], pair[1]);
                    db.updateRows(tablename, values, "DCDXXTM = ?", new String[]{xmid});
                }
            } catch (Exception e) {
                // An entry without "=" stops the loop here, and the pairs updated before it keep
                // their new values.
                e.printStackTrace();
            }
        }

    }
}
