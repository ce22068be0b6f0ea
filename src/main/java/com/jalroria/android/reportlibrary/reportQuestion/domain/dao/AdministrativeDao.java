/*
 * Reads dictionary-style tables through the inherited dbHelper and turns the rows into what
 * selection widgets use. The results are JSON arrays of {key, value} objects, which usually start
 * with a placeholder entry whose key is empty, or lists of ContentValues. The overloads of
 * getTjjgData, queryFromDMB2ContentValues and queryFromDMB2JSONArray build SQL text and then shape
 * the rows. The remaining methods look up rows of TB_PDA_REPORT_PZ_XZQHZD, filtered by an LX level
 * taken from EnumManager.AdministrativeType. Every query depends on the constructor having set
 * dbHelper.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.domain.dao.AbstractReportDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdministrativeDao extends AbstractReportDao {

    public  AdministrativeDao(){
        // Every query method in this class goes through this dbHelper, so it must be set before
        // any of them runs.
        dbHelper = AppDatabase.getInstance();
    }

    /**
     * 将cursor转换为JSONObject
     *
     * @param cursor
     */
    public JSONObject toJSONObject(Cursor cursor) {
        // The column name is cut after its last dot, because the pattern is greedy. "t.a.NAME"
        // becomes "NAME". If two columns reduce to the same name, the later column's value
        // replaces the earlier one. NULL columns become "" rather than JSON null. BLOB columns
        // match no case and are left out. A JSONException is only printed, so the caller gets
        // whatever was filled in before it.
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String key = cursor.getColumnName(i).replaceFirst(".*[.]", "");
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_NULL:
                        jsonObject.put(key, "");
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        jsonObject.put(key, cursor.getLong(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        // getDouble keeps REAL values at double precision.
                        jsonObject.put(key, cursor.getDouble(i));
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        jsonObject.put(key, cursor.getString(i));
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 获取统计结果字典表数据
     *
     * @param tableName 统计结果表名
     * @param sj        所属行政区划
     */
    public JSONArray getTjjgData(String tableName, String sj, String extJoin) {
        // Builds the list as placeholder first, then DM as key and MC as value, in DM order. Three
        // shapes of SQL are possible. With both sj and extJoin blank, it runs select * with no
        // WHERE. With only sj, it runs "where sj = ?". With only extJoin, it runs "where 1=1 and
        // extJoin" with no bound arguments. Any exception is printed, and the rows added so far
        // are still returned, which always includes the placeholder.
        JSONArray jsons = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            json.put("key", "");
            json.put("value", "请选择...");
            jsons.put(json);

            String sql;
            boolean hasSj = StringUtils.isNotBlank(sj);
            boolean hasExtJoin = StringUtils.isNotBlank(extJoin);
            String[] args = null;
            if (hasSj || hasExtJoin) {
                String sjWhere = hasSj ? "sj = ?" : "1=1";
                // sj is bound only when it is not blank. extJoin is
                // appended after the sj condition.
                args = hasSj ? new String[]{sj} : null;
                sql = "select DM,MC  from " + tableName + " "
                        + " where " + sjWhere;
                if (hasExtJoin) {
                    sql += " and "+extJoin;
                }
                sql += " order by DM ASC ";
            } else {
                sql = "select * from " + tableName + " order by DM ASC ";
            }

            List<ContentValues> data = dbHelper.queryRows(sql, args);
            for (ContentValues item : data) {
                json = new JSONObject();
                json.put("key", item.getAsString("DM"));
                json.put("value", item.getAsString("MC"));
                jsons.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsons;
    }

    /**
     * 获取统计结果字典表数据
     *
     * @param tableName 统计结果表名
     * @param sj        所属行政区划
     */
    public JSONArray getTjjgData(String tableName, String sj, String extJoin, String oldValue) {
        // Does the reverse lookup of the method above. It matches rows by name (MC = oldValue) and
        // puts MC in "key" and DM in "value", which is the swap of the 3-argument overload.
        // oldValue is bound in every branch, including the select * branch that has no sj and no
        // extJoin. The placeholder entry is added first here as well.
        JSONArray jsons = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            json.put("key", "");
            json.put("value", "请选择...");
            jsons.put(json);
            String sql;
            boolean hasSj = StringUtils.isNotBlank(sj);
            boolean hasExtJoin = StringUtils.isNotBlank(extJoin);
            String[] args;
            if (hasSj || hasExtJoin) {
                String sjWhere = hasSj ? "sj = ? and MC = ? " : "MC = ? ";
                args = hasSj ? new String[]{sj, oldValue} : new String[]{oldValue};
                sql = "select DM,MC  from " + tableName + " "
                        + " where " + sjWhere;
                if (hasExtJoin) {
                    sql += " and "+extJoin;
                }
                sql += " order by DM ASC ";
            } else {
                sql = "select * from " + tableName + "  where MC = ? order by DM ASC ";
                args = new String[]{oldValue};
            }


            List<ContentValues> data = dbHelper.queryRows(sql, args);
            for (ContentValues item : data) {
                json = new JSONObject();
                json.put("key", item.getAsString("MC"));
                json.put("value", item.getAsString("DM"));
                jsons.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsons;
    }

    public List<ContentValues> queryFromDMB2ContentValues(String beanName, String key, String value,String extJoin,
                                                          String keywords) {
        // Without an explicit order, the rows are sorted by the key column itself.
        return queryFromDMB2ContentValues(beanName, key, value, extJoin, keywords,key);
    }

    /**
     * 从字典表里查询相关的数据，返回的ContentValues里key为编码，value为名称，beanName为字典表名称
     *
     * @param beanName 字典表名
     * @param key      编码字段名
     * @param value    名称字段名
     * @param keywords 查询关键字
     */
    public List<ContentValues> queryFromDMB2ContentValues(String beanName, String key, String value,String extJoin,
                                                          String keywords,String order) {
        // keywords must not be null, because replace is called on it directly. Apostrophes are
        // removed before the blank check and before binding.
        keywords = keywords.replace("'", "").replace("'", "");
        List<ContentValues> result = new ArrayList<ContentValues>();
        // Returns an empty list, without querying, when StringUtils.isBlank holds for the stripped
        // keywords.
        if (StringUtils.isBlank(keywords)) {
            return result;
        }
        // The key column is matched by prefix and the value column by substring. For keywords
        // "12", a key of "1201" matches, and so does a value that contains "12" anywhere. extJoin
        // is added only when it is not empty.
        String sql = "select " + key + "," + value + " from " + beanName +" where 1=1 "+ (StringUtils.isEmpty(extJoin)?"":" and "+extJoin)
                + " and (" + key + " like ?"
                + " or " + value + " like ?) order by " + order;
        List<ContentValues> data = dbHelper.queryRows(sql, new String[]{keywords + "%", "%" + keywords + "%"});
        for (ContentValues item : data) {
            ContentValues dto = new ContentValues();
            dto.put("key", item.getAsString(key));
            dto.put("value", item.getAsString(value));
            // Each row also carries the stripped keywords under KEYWORDS, so callers can see which
            // search produced it.
            dto.put("KEYWORDS", keywords);
            result.add(dto);
        }
        return result;
    }

    public JSONArray queryFromDMB2JSONArray(String beanName, String key, String value,String extJoin) {
        // Sorts by the CJDM column, and starts the result with the placeholder entry through the
        // 5-argument overload.
        return queryFromDMB2JSONArray(beanName,key,value,extJoin,"CJDM");
    }



    /**
     * Appends to the caller's jsons array and does not create a new one, so the array passed in is
     * changed and also returned. Only the key and value columns are selected. The placeholder is
     * added only when showEmpty is set, and it goes in before the query, so it stays there if the
     * query fails. With showKey, the label joins code and name, so key "01" with value "A" gives
     * "01.A".
     */
    public JSONArray queryFromDMB2JSONArray(String beanName, String key, String value,String extJoin,String order,JSONArray jsons,boolean showEmpty,boolean showKey) {
        try {
            String sql = "select " + key + "," + value + " from " + beanName + " where 1=1 "+ (StringUtils.isEmpty(extJoin)?"":" and "+extJoin)+" order by "+order;
            if (showEmpty) {
                JSONObject json = new JSONObject();
                json.put("key", "");
                json.put("value", "请选择...");
                jsons.put(json);
            }
            List<ContentValues> data = dbHelper.queryRows(sql, null);

            for (ContentValues item : data) {
                JSONObject json = new JSONObject();
                json.put("key", item.getAsString(key));
                if (showKey) {
                    json.put("value", item.getAsString(key) + "." + item.getAsString(value));
                } else {
                    json.put("value", item.getAsString(value));
                }

                jsons.put(json);
            }
            return jsons;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsons;
    }



    public JSONArray queryFromDMB2JSONArray(String beanName, String key, String value,String extJoin,String order) {
        // Starts from a fresh array that holds the placeholder. It selects all columns but reads
        // only key and value from each row. On an exception it returns what has been added so far.
        JSONArray jsons = getEmptyJsonArray();

        try {
            String sql = "select * from " + beanName + " where 1=1 "+(StringUtils.isEmpty(extJoin) ? "" : " and "+extJoin)+" order by "+order;
            List<ContentValues> data = dbHelper.queryRows(sql, null);

            for (ContentValues item : data) {
                JSONObject json = new JSONObject();
                json.put("key", item.getAsString(key));
                json.put("value", item.getAsString(value));
                jsons.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsons;
    }

    public JSONArray getEmptyJsonArray() {
        // Each call builds a new array holding one entry, with an empty key and the placeholder
        // text. Callers can therefore append to it without affecting each other.
        JSONArray jsons = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            json.put("key", "");
            json.put("value", "请选择...");
            jsons.put(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsons;
    }

    public List<ContentValues> getAdministrativeCityData() {
        String tableName = "TB_PDA_REPORT_PZ_XZQHZD";
        // Passes the condition LX = ? with the city value to the inherited getTableData. No key
        // column is given.
        return getTableData(tableName, "", "LX = ?", new String[]{EnumManager.AdministrativeType.city.getValue()});
    }

    public List<ContentValues> getSpecialAdministrativeData() {
        String tableName = "TB_PDA_REPORT_PZ_XZQHZD";
        // Passes no condition and no arguments, so all of TB_PDA_REPORT_PZ_XZQHZD is requested.
        return getTableData(tableName, "", "", null);
    }

    public ContentValues getCityWithTableName(String wlbm, String wlbzd) {
        // All three conditions must match, and only the first matching row is returned.
        return dbHelper.queryFirstRow("SELECT * FROM TB_PDA_REPORT_PZ_XZQHZD where WLBM = ? AND LX = ? AND WLBZD = ?", new String[]{wlbm, EnumManager.AdministrativeType.city.getValue(), wlbzd});
    }

    public List<ContentValues> getCounties(String xzqhz, String wlbm) {
        // Counties, townships and villages use the same query and differ only in the LX level that
        // is bound. Each one matches rows whose XZQHZ equals xzqhz within the given WLBM.
        return dbHelper.queryRows("SELECT * FROM TB_PDA_REPORT_PZ_XZQHZD WHERE XZQHZ = ? and LX = ? AND WLBM = ?", new String[]{xzqhz, EnumManager.AdministrativeType.county.getValue(), wlbm});
    }

    public List<ContentValues> getTownships(String xzqhz, String wlbm) {
        return dbHelper.queryRows("SELECT * FROM TB_PDA_REPORT_PZ_XZQHZD WHERE XZQHZ = ? AND LX = ? and WLBM = ?", new String[]{xzqhz, EnumManager.AdministrativeType.township.getValue(), wlbm});
    }

    public List<ContentValues> getVillages(String xzqhz, String wlbm) {
        return dbHelper.queryRows("SELECT * FROM TB_PDA_REPORT_PZ_XZQHZD WHERE XZQHZ = ? AND LX = ? AND WLBM = ?", new String[]{xzqhz, EnumManager.AdministrativeType.village.getValue(), wlbm});
    }


}
