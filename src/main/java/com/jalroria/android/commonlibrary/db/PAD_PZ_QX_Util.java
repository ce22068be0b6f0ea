/*
 * Checks rule rows from TB_PDA_COMMON_QX against caller parameters and returns a DbConfig holding
 * an enabled flag and the deciding rule's TSXX text. Rules matching the QXTYPE and DCTYPE are
 * taken in PXM order. Each rule's QXSQL has its @name placeholders filled from the parameters and
 * is run on the shared AppDatabase, passing only when it yields "1". AppDatabase must be
 * constructed first, since getInstance is used.
 */
package com.jalroria.android.commonlibrary.db;

import android.content.ContentValues;

import java.util.List;
import java.util.regex.Matcher;

public class PAD_PZ_QX_Util {
    public static enum QX_TYPE {
        INST,
        DEL,
        RECOVER,
        CHANGE,
        EDIT,
        SETNUll,
        VERIFY,
        INST_XM,
        DEL_XM,
        DELDCFW,
        BATCHVERIFY
    }

    /**
     * Rows for the given DCTYPE and rows marked 'ALL_TYPE' both apply.
     */
    public static List<ContentValues> queryQxRecords(String qxType, String dcType) {
        String sql = " SELECT * FROM TB_PDA_COMMON_QX WHERE QXTYPE =?  AND (DCTYPE =? or DCTYPE = 'ALL_TYPE') ORDER BY PXM";
        return AppDatabase.getInstance().queryRows(sql, new String[]{qxType, dcType});
    }

    /**
     * Rules where A passes, B fails and C is never checked give enabled false with B's TSXX. If
     * every rule passes, the last rule's TSXX remains. With no rules, the DbConfig is returned as
     * constructed.
     */
    public static DbConfig checkQx(ContentValues params, String qxType, String dcType) {
        DbConfig check = new DbConfig();
        List<ContentValues> qxQXMaps = queryQxRecords(qxType, dcType);
        if (qxQXMaps != null && qxQXMaps.size() > 0) {
            for (ContentValues map : qxQXMaps) {
                boolean bb = evaluateQxSql(map, params);
                check.setEnabled(bb);
                check.setDirName(map.getAsString("TSXX"));
                // stop at the first rule that is not satisfied
                if (!bb) {
                    break;
                }
            }
        }
        return check;
    }

    /**
     * Same loop as checkQx; defaultBool and defaultMessage apply only when no rule matches.
     */
    public static DbConfig checkQxWithDefault(ContentValues params, String qxType, String dcType, boolean defaultBool, String defaultMessage) {
        DbConfig check = new DbConfig();
        List<ContentValues> qxQXMaps = queryQxRecords(qxType, dcType);
        if (qxQXMaps != null && qxQXMaps.size() > 0) {
            for (ContentValues map : qxQXMaps) {
                boolean bb = evaluateQxSql(map, params);
                check.setEnabled(bb);
                check.setDirName(map.getAsString("TSXX"));
                // stop at the first rule that is not satisfied
                if (!bb) {
                    break;
                }
            }
        } else {
            check.setEnabled(defaultBool);
            check.setDirName(defaultMessage);
        }
        return check;
    }

    /**
     * A rule without QXSQL, or whose SQL is blank after substitution, passes. A query that returns
     * no row or fails leaves result at "1" and passes. An integer 1 passes, but a float read as
     * "1.0" fails. With several columns, the value kept depends on the map's key order.
     */
    private static boolean evaluateQxSql(ContentValues qx, ContentValues params) {
        boolean bResult = true;
        if (qx != null && qx.containsKey("QXSQL")) {
            String sql = substituteParams(params, qx.getAsString("QXSQL"));
            if (!org.apache.commons.lang3.StringUtils.isBlank(sql)) {
                String result = "1";
                ContentValues map = AppDatabase.getInstance().queryFirstRow(sql, null);
                if (map != null && map.size() != 0) {
                    for (String row : map.keySet()) {
                        result = map.getAsString(row);
                    }
                }
                if ("1".equals(result)) {
                    bResult = true;
                } else {
                    bResult = false;
                }
            }
        }
        return bResult;
    }

    private static String substituteParams(ContentValues params, String sql) {
        if (org.apache.commons.lang3.StringUtils.isBlank(sql)) {
            return "";
        }
        if (params != null) {
            for (String key : params.keySet()) {
                // quotes in values are doubled so they stay inside the SQL literal
                String value = String.valueOf(params.getAsString(key)).replace("'", "''");
                sql = sql.replaceAll("@" + key + "(?!\\w)", Matcher.quoteReplacement("'" + value + "'"));
            }
        }
        return sql;
    }
}
