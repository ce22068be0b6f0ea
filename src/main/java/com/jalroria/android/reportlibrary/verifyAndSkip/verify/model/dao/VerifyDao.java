/*
 * Runs SQL queries for verification through dbHelper, the field inherited from AbstractReportDao,
 * which the constructor points at AppDatabase's instance. Results come back as ContentValues rows,
 * a single row, counts or string lists. The two count helpers return -1 when either key argument
 * is blank or the query throws. The GZ id lookup returns an empty list when the query throws.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.verify.model.dao;

import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.domain.dao.AbstractReportDao;
import com.jalroria.android.reportlibrary.domain.dto.TB_PDA_REPORT_VERIFY_JUMP;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.GzTypeConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class VerifyDao extends AbstractReportDao {

    public VerifyDao() {
        // Each query goes through dbHelper, so it must be assigned before any query method runs.
        dbHelper = AppDatabase.getInstance();
    }

    /**
     * 根据参数查询逻辑校验错误信息
     *
     * @param tableName 表名
     * @param params    参数
     * @return 错误的数据库信息
     */
    public List<ContentValues> getQJDErrorInfo(String tableName, String[] params) {
        // The table name is joined into the SQL text rather than bound. params must hold three
        // values in placeholder order: DWXTM, BH, XMID.
        String sql = "select * from " + tableName + " where DWXTM = ? and BH = ? and XMID = ?";

        return dbHelper.queryRows(sql, params);
    }

    /**
     * 根据参数查询逻辑校验错误信息
     *
     * @param tableName 表名
     * @param params    参数
     * @return 错误的数据库信息
     */
    public List<ContentValues> getQJDErrorInfoWithProjectReport(String tableName, String[] params) {
        // 额外按 CWID 后三位过滤
        String sql = "select * from " + tableName + " where DWXTM = ? and BH = ? and substr(CWID,-3) = ? and XMID = ?";

        // params needs four values in placeholder order: DWXTM, BH, CWID suffix, XMID.
        // substr(CWID,-3) takes the last three characters, so a CWID ending in 012 matches the
        // value 012.
        return dbHelper.queryRows(sql, params);
    }

    /**
     * 查询旧的错误信息
     */
    public List<ContentValues> getOldErrorInfo(String dwxtm, String codingRules, String bbxh) {
        // codingRules binds to REPORTID and bbxh binds to xmid. Ordering by GZID and then QZXDM
        // keeps the errors of one rule next to each other.
        return dbHelper.queryRows(
                "select * from CJ_CW_CWSJ where DWXTM = ? AND REPORTID = ? and xmid = ? order by GZID ASC, QZXDM ASC",
                new String[] { dwxtm, codingRules, bbxh });
    }

    /**
     * 查询旧的错误位置信息
     */
    public List<ContentValues> getOldErrorLocation(String cwid) {
        return dbHelper.queryRows("select * from CJ_CW_CWDW where CWID = ?", new String[] { cwid });
    }

    /**
     * 查询旧的错误位置信息
     */
    public List<ContentValues> getOldErrorLocation(String cwid, String reportId) {
        // Same lookup as the one-argument overload, narrowed to a single REPORTID.
        return dbHelper.queryRows("select * from CJ_CW_CWDW where CWID = ? and REPORTID = ?", new String[] { cwid, reportId });
    }

    public ContentValues getWlbzd(String reportId, String xzb, String yzb) {
        // Matches rows in WL_CC_SJCCZC whose WLBM equals 'CJCL.' followed by a mapping-table WLBM,
        // limited to mappings for reportId and xzb. For CCLXDM 2 or 3 only XZB must match. For
        // CCLXDM 1, XZB and YZB must both match. Any other type falls to the ELSE branch. Only the
        // first matching row is returned.
        return dbHelper.queryFirstRow("SELECT * FROM WL_CC_SJCCZC a,WL_CC_DYGDYZDGX b WHERE a.WLBM = 'CJCL.' || b.WLBM AND a.WLBM IN (SELECT 'CJCL.' || WLBM FROM WL_CC_DYGDYZDGX WHERE REPORTID = ? AND XZB = ?) "
                + "and (case when CCLXDM in ('2','3') THEN XZB = ? WHEN CCLXDM IN ('1') THEN XZB = ? AND YZB = ? ELSE '' END)", new String[]{reportId, xzb, xzb, xzb, yzb});
    }

    /**
     * Returns -1 when the StringUtils.isNotBlank checks on wlbm or wlbzd fail or the query throws. A real count is
     * never negative, so -1 cannot be mistaken for zero rows.
     */
    public int getViewGoneCount(String reportId, String wlbm, String wlbzd) {
        try {
            if (StringUtils.isNotBlank(wlbm) && StringUtils.isNotBlank(wlbzd)) {
                // Counts the rows returned by SELECT * rather than using COUNT.
                return dbHelper.queryCount("SELECT * FROM QUESTION_GONE WHERE REPORTID = ? AND WLBMC = ? AND WLBZD = ?",
                        new String[]{reportId, wlbm, wlbzd});
            }
        } catch (Exception e) {
            // The exception is only printed, and control falls through to the -1 return.
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Follows the same -1 contract as getViewGoneCount, but it queries the verify-jump table and
     * does not filter by report.
     */
    public int getViewVerifyErrorJumpCount(String wlbm, String wlbzd) {
        try {
            if (StringUtils.isNotBlank(wlbm) && StringUtils.isNotBlank(wlbzd)) {
                String sql = "SELECT * FROM " + TB_PDA_REPORT_VERIFY_JUMP.TABLE_NAME + " WHERE " + TB_PDA_REPORT_VERIFY_JUMP.WLBM
                        + " = ? AND " + TB_PDA_REPORT_VERIFY_JUMP.WLBZD + " = ?";
                return dbHelper.queryCount(sql, new String[]{wlbm, wlbzd});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public List<String> getTableAndTableGZId(String reportId) {
        List<String> queryStringList = null;
        try {
            // Selects the GZ ids whose type column equals DEFAULT_VALUE for the given report.
            String sql = "SELECT " + GzTypeConstants.GZ_ID_COLUMN + " FROM " + GzTypeConstants.GZ_TYPE_TABLE
                    + " WHERE " + GzTypeConstants.GZ_TYPE_COLUMN + " = ? AND REPORTID = ? ";
            queryStringList = dbHelper.queryStringList(sql, new String[]{GzTypeConstants.DEFAULT_VALUE, reportId});
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the method returns an empty list, so callers can iterate the result
            // without a null check on this path.
            queryStringList = new ArrayList<>();
        }
        return queryStringList;
    }
}
