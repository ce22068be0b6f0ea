/*
 * Reads report metadata, physical-table and field definitions, verification rules and audit data
 * rows from the SQLite database in the protected db field. It reshapes each cursor into nested
 * maps or lists keyed by report id, physical table code and field name. Each query builds its SQL
 * with one "?" per bound value via buildPlaceholders, binds values through toStringArray, logs the
 * SQL when VerifyConstants.debugMode is on, and closes its cursor through CursorUtil in a finally
 * block. findAuditData turns colon-separated keys into one SELECT per key and runs each through
 * queryAuditData, which converts values using a field-type dictionary from RuleCache.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroria.branefen.common.ReportRedesignInfo;
import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import com.jalroria.branefen.common.model.PhysicsTableDTO;
import com.jalroria.branefen.common.model.RedesignReportInfoDTO;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.common.model.UserData;
import org.apache.commons.lang3.StringUtils;

import app.verify.cache.RuleCache;
import dbutil.CursorUtil;
import sql.helper.RedesignReportFilter;
import fel.rule.VerifyConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * 抽象基类
 */
public abstract class ReportCacheDao {

    /**
     * Nothing in this class assigns this database, yet every query method calls rawQuery on it, so
     * it must be set before any find or query method runs.
     */
    protected SQLiteDatabase db;

    /**
     * Returns the SSRW and BH of one REPORTID under the fixed keys "SSRW" and "BH". If several
     * rows match, each row overwrites the previous values, so the last row read wins. If no row
     * matches or the query fails, the returned map is empty.
     */
    public Map<String, String> findSsrwBhByReportId(String bbid) {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT SSRW,BH FROM GH_BB_BBZC T WHERE T.REPORTID = ?");
        Map<String, String> values = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql.toString(), new String[]{bbid});
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "获取任务id和表号：" + this.db.hashCode());
                Log.i("VERIFY", "获取任务id和表号：" + sql.toString() + "---" + bbid);
            }
            // The loop body puts both keys on every row, so after at least one row both keys are
            // present, possibly with null values when the columns are NULL.
            while (cursor.moveToNext()) {
                String ssrw = cursor.getString(cursor.getColumnIndex("SSRW"));
                String bh = cursor.getString(cursor.getColumnIndex("BH"));
                values.put("SSRW", ssrw);
                values.put("BH", bh);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());
        } finally {
            // Runs whether the query succeeded or threw, so the cursor is released even when the
            // caught exception only gets logged.
            CursorUtil.closeCursor(cursor);
        }
        return values;
    }

    /**
     * Lists the REPORTID of every row except ids that another row names in RE_REPORTID. Example:
     * rows (A, null) and (B, A) give results [A, B] and replacedIds [A], so A is removed and [B]
     * is returned.
     */
    public List<String> findReportIds() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT REPORTID, RE_REPORTID FROM GH_BB_BBZC");

        List<String> results = new ArrayList<>();
        Cursor cursor = null;
        List<String> replacedIds = new ArrayList<>();
        try {
            cursor = db.rawQuery(sql.toString(), new String[0]);
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "获取报表id列表：" + this.db.hashCode());
                Log.i("VERIFY", "获取报表id列表：" + sql.toString());
            }
            while (cursor.moveToNext()) {
                String reportid = cursor.getString(cursor.getColumnIndex("REPORTID"));
                String re_reportid = cursor.getString(cursor.getColumnIndex("RE_REPORTID"));
                // A null, empty or whitespace-only RE_REPORTID replaces nothing.
                if (StringUtils.isNotBlank(re_reportid)) {
                    replacedIds.add(re_reportid);
                }
                results.add(reportid);
            }
            // Removal waits until every row is read, so a replacing row may come before or after
            // the row it replaces. List.remove(Object) drops only the first equal entry per call,
            // and an id that is not in results is simply ignored.
            for (String id : replacedIds) {
                results.remove(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return results;
    }


    /**
     * Returns a map with two keys. "PD" maps each REPORTID to its DCPDDM. "XM" maps each REPORTID
     * to true when DCLYLX is "2" and to false otherwise. Both inner maps are stored only after the
     * loop finishes, so if reading fails the outer map lacks both keys.
     */
    public Map<String, Map<String, ?>> findFrequencyAndProjectFlags(List<String> bbids) {

        Map<String, Map<String, ?>> results = new HashMap<>();
        Map<String, String> pdMap = new HashMap<>();
        Map<String, Boolean> xmMap = new HashMap<>();

        StringBuffer sql = new StringBuffer();
        // The number of placeholders equals bbids.size(), so toStringArray(bbids) below binds
        // exactly one id per "?" in list order.
        sql.append("SELECT T.REPORTID,T.DCPDDM,T.DCLYLX FROM GH_BB_BBZC T WHERE T.REPORTID IN (")
                .append(buildPlaceholders(bbids.size()))
                .append(")");

        Cursor cursor = null;

        try {
            cursor = db.rawQuery(sql.toString(), toStringArray(bbids));
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "获取调查频度代码和是否项目表：" + this.db.hashCode());
                Log.i("VERIFY", "获取调查频度代码和是否项目表：" + sql.toString() + "---" + bbids);
            }
            while (cursor.moveToNext()) {
                String dcpddm = cursor.getString(cursor.getColumnIndex("DCPDDM"));
                String xm = cursor.getString(cursor.getColumnIndex("DCLYLX"));
                String bbid = cursor.getString(cursor.getColumnIndex("REPORTID"));
                pdMap.put(bbid, dcpddm);
                // Calling equals on the literal makes a NULL DCLYLX count as false instead of
                // throwing.
                if ("2".equals(xm)) {
                    xmMap.put(bbid, true);
                } else {
                    xmMap.put(bbid, false);
                }
            }
            results.put("PD", pdMap);
            results.put("XM", xmMap);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return results;
    }

    /**
     * 查询报表对应的物理表
     *
     * @return 报表id-物理表列表
     */
    public Map<String, List<PhysicsTableDTO>> findPhysicsTablesByReport(
            List<String> bbids) {

        // The inner join with WL_CC_SJCCZC on WLBM means only tables present in both
        // WL_CC_SJBDYBDGX and WL_CC_SJCCZC are returned, together with their CCLXDM.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT WLBXX.REPORTID, WLBXX.WLBM, WLBXX.TJJGDM, WLBXX.TJJGJBDM, SJZC.CCLXDM ")
                .append("  FROM WL_CC_SJBDYBDGX WLBXX ")
                .append(" JOIN WL_CC_SJCCZC SJZC ON WLBXX.WLBM=SJZC.WLBM ")
                .append(" WHERE WLBXX.REPORTID IN (")
                .append(buildPlaceholders(bbids.size()))
                .append(")");
        // 报表id-物理表列表
        Map<String, List<PhysicsTableDTO>> results = new HashMap<String, List<PhysicsTableDTO>>();

        Cursor cursor = null;
        try {
            List<PhysicsTableDTO> list = new ArrayList<PhysicsTableDTO>();

            // 查询出表单对应的物理表
            cursor = db.rawQuery(sql.toString(), toStringArray(bbids));
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "查询报表对应的物理表列表：" + this.db.hashCode());
                Log.i("VERIFY", "查询报表对应的物理表列表：" + sql.toString() + "---" + bbids);
            }
            while (cursor.moveToNext()) {
                // The DTO fields carry differently named columns: tableCode holds REPORTID,
                // tableName holds WLBM, tableId holds CCLXDM, tableAlias holds TJJGDM and
                // tableRemark holds TJJGJBDM. Callers must read them through this mapping.
                PhysicsTableDTO dto = new PhysicsTableDTO();
                dto.setTableCode(cursor.getString(cursor.getColumnIndex("REPORTID")));
                dto.setTableName(cursor.getString(cursor.getColumnIndex("WLBM")));
                dto.setTableId(cursor.getString(cursor.getColumnIndex("CCLXDM")));
                dto.setTableAlias(cursor.getString(cursor.getColumnIndex("TJJGDM")));
                dto.setTableRemark(cursor.getString(cursor.getColumnIndex("TJJGJBDM")));
                list.add(dto);
            }

            // 按报表id分组
            for (int i = 0, size = list.size(); i < size; i++) {

                // Groups rows by tableCode, which holds the REPORTID, and keeps cursor order
                // within each list. Example: rows (R1,T1), (R2,T2), (R1,T3) become {R1:[T1,T3],
                // R2:[T2]}.
                PhysicsTableDTO dto = list.get(i);

                String bbid = dto.getTableCode();

                List<PhysicsTableDTO> tables;
                // A new id's list is stored in results before the first add, so later rows for the
                // same id append to that same list object.
                if (results.containsKey(bbid)) {
                    tables = results.get(bbid);
                } else {
                    tables = new ArrayList<>();
                    results.put(bbid, tables);
                }

                tables.add(dto);
            }
        } catch (Exception e) {
            // An error while reading the cursor happens before grouping, so the returned map is
            // then empty.
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        // 结果
        return results;
    }


    /**
     * 查询报表对应物理表字段的基本信息
     *
     * @param bbids
     * @return 报表id-物理表编码-字段名称-字段信息
     */
    public Map<String, Map<String, Map<String, PhysicsColumnDTO>>> findPhysicsColumnsByReport(
            List<String> bbids) {

        // WL_CC_SJCCZDMS and WL_CC_WLZDYWMS are joined on both WLBM and ZDMC, and then to the
        // report mapping on WLBM. A row appears only when the table and field exist in all three
        // tables, and a table mapped to several reports yields one row per report.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT WLBXX.REPORTID, ZDCCMS.WLBM, ZDCCMS.ZDMC, ")
                .append("ZDCCMS.ZDLXDM, ZDCCMS.ZDCD, ZDCCMS.ZDJD, ")
                .append("ZDYWMS.ZBID, ZDYWMS.ZBDM, ZDYWMS.MBXDM, ")
                .append("ZDYWMS.ZDFLDM")
                .append("  FROM WL_CC_SJCCZDMS ZDCCMS ")
                .append(" JOIN WL_CC_WLZDYWMS ZDYWMS ON ZDCCMS.WLBM=ZDYWMS.WLBM ")
                .append("AND ZDCCMS.ZDMC=ZDYWMS.ZDMC")
                .append(" JOIN WL_CC_SJBDYBDGX WLBXX ON WLBXX.WLBM=ZDCCMS.WLBM ")
                .append(" WHERE WLBXX.REPORTID IN (")
                .append(buildPlaceholders(bbids.size()))
                .append(")");

        // 报表id-物理表编码-字段名称-字段信息
        Map<String, Map<String, Map<String, PhysicsColumnDTO>>> results = new HashMap<>();

        Cursor cursor = null;

        try {
            // 需要处理的原始数据list
            List<PhysicsColumnDTO> list = new ArrayList<>();

            cursor = db.rawQuery(sql.toString(), toStringArray(bbids));
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "查询字段的基本信息（字段的数据类型zdlxdm,字段对应的zdfldm,字段的mbxdm,指标id）：" + this.db.hashCode());
                Log.i("VERIFY", "查询字段的基本信息（字段的数据类型zdlxdm,字段对应的zdfldm,字段的mbxdm,指标id）：" + sql.toString() + "---" + bbids);
            }
            while (cursor.moveToNext()) {
                // Column-to-field mapping: columnCode=REPORTID, columnName=WLBM, columnAlias=ZDMC,
                // dataSource=ZDLXDM, sortField=ZDCD, filterField=ZDJD, groupField=ZBID,
                // aggregateField=ZBDM, defaultValue=MBXDM, displayOrder=ZDFLDM. Consumers must use
                // these getters to reach those columns.
                PhysicsColumnDTO dto = new PhysicsColumnDTO();
                dto.setColumnCode(cursor.getString(cursor.getColumnIndex("REPORTID")));
                dto.setColumnName(cursor.getString(cursor.getColumnIndex("WLBM")));
                dto.setColumnAlias(cursor.getString(cursor.getColumnIndex("ZDMC")));
                dto.setDataSource(cursor.getString(cursor.getColumnIndex("ZDLXDM")));
                dto.setSortField(cursor.getString(cursor.getColumnIndex("ZDCD")));
                dto.setFilterField(cursor.getString(cursor.getColumnIndex("ZDJD")));
                dto.setGroupField(cursor.getString(cursor.getColumnIndex("ZBID")));
                dto.setAggregateField(cursor.getString(cursor.getColumnIndex("ZBDM")));
                dto.setDefaultValue(cursor.getString(cursor.getColumnIndex("MBXDM")));
                dto.setDisplayOrder(cursor.getString(cursor.getColumnIndex("ZDFLDM")));
                list.add(dto);
            }


            // 具体字段列表的Map，Map的Key和value中的字段的key相同，
            Map<String, PhysicsColumnDTO> tempColumnObjsMap;
            // Builds the nesting REPORTID → WLBM → ZDMC → DTO. The two outer levels are created on
            // first sight, as in findPhysicsTablesByReport. tempColumnObjsMap is declared outside
            // the loop, but each iteration assigns it before use.
            for (int j = 0, size = list.size(); j < size; j++) {
                PhysicsColumnDTO dto = list.get(j);
                String bbid = dto.getColumnCode();
                Map<String, Map<String, PhysicsColumnDTO>> tablesWithColumnsMap;
                if (results.containsKey(bbid)) {
                    tablesWithColumnsMap = results.get(bbid);
                } else {
                    tablesWithColumnsMap = new HashMap<>();
                    results.put(bbid, tablesWithColumnsMap);
                }
                //判断物理表编码
                String wlbm = dto.getColumnName();
                if (tablesWithColumnsMap.containsKey(wlbm)) {
                    tempColumnObjsMap = tablesWithColumnsMap.get(wlbm);
                } else {
                    tempColumnObjsMap = new HashMap<>();
                    tablesWithColumnsMap.put(wlbm, tempColumnObjsMap);
                }
                String fieldName = dto.getColumnAlias();
                // When the joins produce more than one row for the same report, table and field,
                // the first row read is kept and later ones are ignored. With no ORDER BY, which
                // row comes first depends on the database.
                if (!tempColumnObjsMap.containsKey(fieldName)) {
                    tempColumnObjsMap.put(fieldName, dto);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());

        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return results;
    }

    /**
     * 查询物理表字段和目录的关系
     *
     * @param bbids
     * @return 报表id-物理表编码-字段名称-字段信息
     */
    public Map<String, Map<String, Map<String, PhysicsColumnDTO>>> findPhysicsColumnsByCatalog(
            List<String> bbids) {

        // Produces the same three-level shape as findPhysicsColumnsByReport, but from
        // WL_CC_WLZDYWMLMS. Here the DTOs carry only REPORTID, WLBM and ZDMC, with MLID in dataKey
        // and MLXID in dataFormat. The other DTO fields keep whatever PhysicsColumnDTO starts
        // with.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT WLBXX.REPORTID,WLBXX.WLBM,ZDMC,MLID,MLXID ")
                .append("  FROM WL_CC_WLZDYWMLMS ZDMLMS ")
                .append(" JOIN WL_CC_SJBDYBDGX WLBXX ON ZDMLMS.WLBM=WLBXX.WLBM ")
                .append(" WHERE WLBXX.REPORTID IN (" + buildPlaceholders(bbids.size()) + ")");

        // 报表id-物理表编码-字段名称-字段信息
        Map<String, Map<String, Map<String, PhysicsColumnDTO>>> results = new HashMap<>();

        Cursor cursor = null;

        try {
            // 需要处理的原始数据list
            List<PhysicsColumnDTO> list = new ArrayList<>();

            cursor = db.rawQuery(sql.toString(), toStringArray(bbids));
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "查询物理表字段和目录的关系：" + this.db.hashCode());
                Log.i("VERIFY", "查询物理表字段和目录的关系：" + sql.toString() + "---" + bbids);
            }
            while (cursor.moveToNext()) {
                PhysicsColumnDTO dto = new PhysicsColumnDTO();
                // These setters use the same REPORTID/WLBM/ZDMC positions as
                // findPhysicsColumnsByReport, so both results can be navigated with the same three
                // keys.
                dto.setColumnCode(cursor.getString(cursor.getColumnIndex("REPORTID")));
                dto.setColumnName(cursor.getString(cursor.getColumnIndex("WLBM")));
                dto.setColumnAlias(cursor.getString(cursor.getColumnIndex("ZDMC")));
                dto.setDataKey(cursor.getString(cursor.getColumnIndex("MLID")));
                dto.setDataFormat(cursor.getString(cursor.getColumnIndex("MLXID")));
                list.add(dto);
            }

            // 具体字段列表的Map，Map的Key和value中的字段的key相同，
            Map<String, PhysicsColumnDTO> tempColumnObjsMap;
            for (int j = 0, size = list.size(); j < size; j++) {
                PhysicsColumnDTO dto = list.get(j);
                String bbid = dto.getColumnCode();
                Map<String, Map<String, PhysicsColumnDTO>> tablesWithColumnsMap;
                if (results.containsKey(bbid)) {
                    tablesWithColumnsMap = results.get(bbid);
                } else {
                    tablesWithColumnsMap = new HashMap<>();
                    results.put(bbid, tablesWithColumnsMap);
                }
                //判断物理表编码
                String wlbm = dto.getColumnName();
                if (tablesWithColumnsMap.containsKey(wlbm)) {
                    tempColumnObjsMap = tablesWithColumnsMap.get(wlbm);
                } else {
                    tempColumnObjsMap = new HashMap<>();
                    tablesWithColumnsMap.put(wlbm, tempColumnObjsMap);
                }
                String fieldName = dto.getColumnAlias();
                // A field linked to several MLID/MLXID pairs keeps only the first pair read; later
                // pairs for that report, table and field are dropped.
                if (!tempColumnObjsMap.containsKey(fieldName)) {
                    tempColumnObjsMap.put(fieldName, dto);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());

        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return results;
    }

    /**
     * 查询字段的XY坐标
     *
     * @param bbids
     * @return 报表id-物理表编码-字段名称-坐标列表
     */
    public Map<String, Map<String, Map<String, List<String[]>>>> findColumnCoordinates(
            List<String> bbids) {

        // The SQL concatenation prefixes WLBM with "CJCL.", so the table-level keys here look like
        // "CJCL.T1", not the bare codes used by the other finders. The ORDER BY fixes the order of
        // coordinate pairs within each field's list.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT XY.REPORTID, 'CJCL.'||XY.WLBM AS WLBM, XY.ZDMC, XY.XZB, XY.YZB ")
                .append("  FROM WL_CC_DYGDYZDGX XY ")
                .append(" WHERE XY.REPORTID IN (" + buildPlaceholders(bbids.size()) + ")")
                .append(" ORDER BY XY.REPORTID,XY.WLBM,XY.XZB,XY.YZB");

        // 报表id-物理表编码-字段名称-坐标list
        Map<String, Map<String, Map<String, List<String[]>>>> results = new HashMap<>();

        Cursor cursor = null;
        try {
            // 需要处理的原始数据list
            List<Map<String, Object>> list = new ArrayList<>();

            cursor = db.rawQuery(sql.toString(), toStringArray(bbids));
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "查询字段XY：" + this.db.hashCode());
                Log.i("VERIFY", "查询字段XY：" + sql.toString() + "---" + bbids);
            }
            while (cursor.moveToNext()) {
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("REPORTID", cursor.getString(cursor.getColumnIndex("REPORTID")));
                data.put("WLBM", cursor.getString(cursor.getColumnIndex("WLBM")));
                data.put("ZDMC", cursor.getString(cursor.getColumnIndex("ZDMC")));
                data.put("XZB", cursor.getString(cursor.getColumnIndex("XZB")));
                data.put("YZB", cursor.getString(cursor.getColumnIndex("YZB")));
                list.add(data);
            }


            // Builds REPORTID → "CJCL."+WLBM → ZDMC → list of coordinate pairs. Unlike the column
            // finders, repeated rows are all kept. Example: rows (R1,CJCL.T,F,1,2) and
            // (R1,CJCL.T,F,1,3) give {R1:{CJCL.T:{F:[[1,2],[1,3]]}}}.
            for (int j = 0, size = list.size(); j < size; j++) {
                Map<String, Object> data = list.get(j);
                String bbid = (String) data.get("REPORTID");

                //最底层的map
                Map<String, List<String[]>> fieldInfoMaps;
                //表级的map，
                Map<String, Map<String, List<String[]>>> fieldsNameMap;

                if (results.containsKey(bbid)) {
                    fieldsNameMap = results.get(bbid);
                } else {
                    fieldsNameMap = new HashMap<>();
                    results.put(bbid, fieldsNameMap);
                }

                //判断物理表编码
                String wlbm = (String) data.get("WLBM");
                if (fieldsNameMap.containsKey(wlbm)) {
                    fieldInfoMaps = fieldsNameMap.get(wlbm);
                } else {
                    fieldInfoMaps = new HashMap<>();
                    fieldsNameMap.put(wlbm, fieldInfoMaps);
                }


                String zdmc = (String) data.get("ZDMC");
                List<String[]> coordinates;
                if (fieldInfoMaps.containsKey(zdmc)) {
                    coordinates = fieldInfoMaps.get(zdmc);
                } else {
                    coordinates = new ArrayList<String[]>();
                    fieldInfoMaps.put(zdmc, coordinates);
                }

                // Each pair is a two-element String array with XZB at index 0 and YZB at index 1,
                // kept as strings exactly as read.
                String[] corr = new String[]{(String) data.get("XZB"), (String) data.get("YZB")};
                coordinates.add(corr);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return results;
    }

    /**
     * 根据报表找对应的物理表类型
     */
    public Map<String, Map<String, String>> findPhysicsTableTypes(
            List<String> bbids) {

        // The LEFT JOIN keeps tables that have no row in WL_CC_WLZDYWMLMS, with MLID and MLXID
        // then NULL. DISTINCT collapses repeated joins, but a table with several MLID/MLXID pairs
        // still yields one row per pair. The report filter sits in the inner join's ON clause,
        // which filters rows here just as a WHERE would.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT DISTINCT T3.REPORTID, T1.WLBM, T1.CCLXDM,T2.MLID,T2.MLXID ")
                .append(" FROM WL_CC_SJCCZC T1 ")
                .append(" LEFT JOIN WL_CC_WLZDYWMLMS T2 ")
                .append(" ON T1.WLBM = T2.WLBM ")
                .append(" JOIN WL_CC_SJBDYBDGX T3 ")
                .append(" ON T1.WLBM=T3.WLBM ")
                .append(" AND T3.REPORTID IN (")
                .append(buildPlaceholders(bbids.size()))
                .append(")");

        // 报表id-物理表编码-物理表类型
        Map<String, Map<String, String>> results =
                new HashMap<String, Map<String, String>>();
        Cursor cursor = null;
        try {
            List<Map<String, Object>> list = new ArrayList<>();

            // 查询出表单对应的物理表
            cursor = db.rawQuery(sql.toString(), toStringArray(bbids));
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "查询物理表类型：" + this.db.hashCode());
                Log.i("VERIFY", "查询物理表类型：" + sql.toString() + "---" + bbids);
            }
            while (cursor.moveToNext()) {
                Map<String, Object> data = new HashMap<String, Object>();
                // Map keys are the result column names reported by the cursor, which the lookups
                // below expect to be REPORTID, CCLXDM, WLBM and MLID.
                String cols[] = cursor.getColumnNames();
                for (String column : cols) {
                    data.put(column, cursor.getString(cursor
                            .getColumnIndex(column)));
                }
                list.add(data);
            }

            // 将物理表处理
            for (int i = 0, size = list.size(); i < size; i++) {
                Map<String, Object> data = list.get(i);
                String bbid = (String) data.get("REPORTID");
                String cclx = (String) data.get("CCLXDM");
                String wlbm = (String) data.get("WLBM");
                String mlid = (String) data.get("MLID");
                Map<String, String> tableTypes;
                if (results.containsKey(bbid)) {
                    tableTypes = results.get(bbid);
                } else {
                    tableTypes = new HashMap<>();
                    results.put(bbid, tableTypes);
                }
                // 存储类型为3时，按目录id区分为类型3或类型4
                if ("3".equals(cclx)) {
                    // StringUtils.isEmpty treats null and "" as empty but whitespace as non-empty.
                    // Examples: CCLXDM "3" with MLID null gives "3"; CCLXDM "3" with MLID "M1"
                    // gives "4"; CCLXDM "1" gives "1". When one table has several rows, the value
                    // put last for that WLBM remains.
                    if (StringUtils.isEmpty(mlid)) {
                        tableTypes.put(wlbm, "3");
                    } else {
                        tableTypes.put(wlbm, "4");
                    }
                } else {
                    tableTypes.put(wlbm, cclx);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        // 结果
        return results;
    }


    /**
     * 获取字段类型
     *
     * @param wlbms 物理表编码列表
     */
    public Map<String, Map<String, String>> findFieldTypes(
            List<String> wlbms) {
        // Maps each bare WLBM to a map of ZDMC → ZDLXDM read from WL_CC_SJCCZDMS. Because put
        // overwrites, a field listed twice for one table keeps the type from the last row read.
        StringBuffer sql = new StringBuffer();

        sql.append("SELECT T.WLBM,T.ZDMC,T.ZDLXDM")
                .append(" FROM WL_CC_SJCCZDMS T")
                .append(" WHERE T.WLBM IN (")
                .append(buildPlaceholders(wlbms.size()))
                .append(")");
        //物理表编码,字段名,字段类型
        Map<String, Map<String, String>> wlbmFieldTypes =
                new HashMap<String, Map<String, String>>();

        Cursor cursor = null;
        try {
            cursor = this.db.rawQuery(sql.toString(), toStringArray(wlbms));
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "获取字段类型：" + this.db.hashCode());
                Log.i("VERIFY", "获取字段类型：" + sql.toString() + "---" + wlbms);
            }
            while (cursor.moveToNext()) {
                //对应的物理表编码
                String wlbm = cursor.getString(cursor.getColumnIndex("WLBM"));
                //对应的字段名
                String zdmc = cursor.getString(cursor.getColumnIndex("ZDMC"));
                //字段的数据类型
                String zdlxdm = cursor.getString(cursor.getColumnIndex("ZDLXDM"));
                Map<String, String> fieldTypes;
                if (wlbmFieldTypes.containsKey(wlbm)) {
                    fieldTypes = wlbmFieldTypes.get(wlbm);
                } else {
                    fieldTypes = new HashMap<>();
                    wlbmFieldTypes.put(wlbm, fieldTypes);
                }
                fieldTypes.put(zdmc, zdlxdm);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());
        } finally {
            CursorUtil.closeCursor(cursor);
        }

        return wlbmFieldTypes;
    }


    /**
     * Joins len question marks with commas and no trailing comma. Example: 3 gives "?,?,?" and 1
     * gives "?". A value of 0 or less gives "", which leaves the caller's IN list empty.
     */
    private String buildPlaceholders(int len) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            sb.append("?");
            if (i != len - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }


    /**
     * 查询规则列表
     *
     * @param type 规则应用分类代码
     * @param sfgt 规则的SFGT条件值
     */
    public List<RuleDTO> findRules(
            UserData usr,
            String type,
            String sfgt,
            ReportRedesignInfo reportInfo) {
        //如果是重新设计的表格，取第一个报表id作为通用报表id
        String universalReportId = "";
        // universalReportId stays "" unless reportInfo is non-null, reports isMultiple(), and has
        // at least one RedesignReportInfoDTO; in that case it takes the first entry's report code.
        if (reportInfo != null && reportInfo.isMultiple()) {
            List<RedesignReportInfoDTO> res = reportInfo.getReportInfos();
            if (res != null && res.size() > 0) {
                universalReportId = res.get(0).getReportCode();
            }
        }

        List<RuleDTO> rules = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The common report's rules are read only when StringUtils.isNotBlank accepts universalReportId. They
            // come first in the list, and the current report's rules are appended after them.
            if (StringUtils.isNotBlank(universalReportId)) {
                // 查询通用报表对应的规则
                cursor = queryRules(type, sfgt, universalReportId);
                rules = readRules(cursor);
                // The first cursor is closed here because the variable is reassigned just below,
                // and the finally block closes only the last cursor assigned.
                CursorUtil.closeCursor(cursor);
            }

            // 查询当前报表对应的规则
            cursor = queryRules(type, sfgt, reportInfo.getReportId());
            // reportInfo.getReportId() is called without the null guard used above, so callers
            // must pass a non-null reportInfo.
            rules.addAll(readRules(cursor));
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other finders, which log and return partial results, any failure here
            // reaches the caller as a RuntimeException wrapping the original exception.
            throw new RuntimeException(e);
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return rules;
    }

    /**
     * Maps each row of a queryRules cursor to a RuleDTO, so the cursor must expose the column
     * names selected there. GZQZXDM fills both cwjb and gzqzxdm, GZCFTJ fills gjzb, and GLJG fills
     * gzgljg. classVersion is set only when CLASS_VERSION is non-blank, so otherwise the DTO keeps
     * its default.
     */
    private List<RuleDTO> readRules(Cursor cursor) {
        List<RuleDTO> rules = new ArrayList<>();
        cursor.getColumnIndex("CLASS_DESCRIPTION");
        while (cursor != null && cursor.moveToNext()) {
            RuleDTO rule = new RuleDTO();
            rule.setBbID(cursor.getString(cursor.getColumnIndex("REPORTID")));
            rule.setCwjb(cursor.getString(cursor.getColumnIndex("GZQZXDM")));
            rule.setGzsmxx(cursor.getString(cursor.getColumnIndex("CWXX")));
            rule.setGzlxdm(cursor.getString(cursor.getColumnIndex("GZLXDM")));
            rule.setGzmc(cursor.getString(cursor.getColumnIndex("GZMC")));
            rule.setGzbds(cursor.getString(cursor.getColumnIndex("GZBDS")));
            rule.setGzID(cursor.getString(cursor.getColumnIndex("GZID")));
            rule.setGjzb(cursor.getString(cursor.getColumnIndex("GZCFTJ")));
            rule.setGzytfl(cursor.getString(cursor.getColumnIndex("GZYTFLDM")));
            rule.setGzqzxdm(cursor.getString(cursor.getColumnIndex("GZQZXDM")));
            rule.setZyy(cursor.getString(cursor.getColumnIndex("ZYY")));
            // 规则可信度
            rule.setGzkxmshdm(cursor.getString(cursor.getColumnIndex("GZKXMSHDM")));
            rule.setGzgljg(cursor.getString(cursor.getColumnIndex("GLJG")));
            long start = System.currentTimeMillis();
            rule.setExpressionString(cursor.getString(cursor.getColumnIndex("RULE_EXPRESSION")));
            long end = System.currentTimeMillis();
            Log.i("verifyCache", "the get classDescriptionIndex time is :" + (end - start));
            Log.i("verifyCache", "the get classDescriptionIndex time is :" + (System.currentTimeMillis() - end));
            String classVersion = cursor.getString(cursor.getColumnIndex("CLASS_VERSION"));
            if (!StringUtils.isBlank(classVersion)) {
                rule.setClassVersion(classVersion);
            }
            rules.add(rule);
        }
        return rules;
    }

    /**
     * Returns only the GZID of each matching rule, in the descending GZID order applied by
     * queryRulesWithConditions. Errors are logged, and the ids collected so far are returned.
     */
    public List<String> findRuleIds(
            String type,
            String sfgt,
            ReportRedesignInfo reportInfo) {
        List<String> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryRulesWithConditions(type, sfgt, reportInfo);
            while (cursor.moveToNext()) {
                results.add(cursor.getString(cursor.getColumnIndex("GZID")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return results;
    }

    /**
     * Returns an open cursor over GH_GZ_GZ that the caller must close. Bound values are appended
     * in the same order as their placeholders: SFGT, then GZYTFLDM unless type is "7", then the
     * LIKE pattern when type is "1", then REPORTID. Example: type "1", sfgt "0", report "R" bind
     * ["0","1","%YW_EXESQL%","R"]; type "7" binds ["0","R"].
     */
    private Cursor queryRules(String type, String sfgt, String reportId) {
        List<String> values = new ArrayList<>();
        StringBuffer sql = new StringBuffer("SELECT ");
        sql.append(" REPORTID, GZQZXDM, CWXX, GZLXDM, GZMC, GZBDS, GZID,");
        sql.append(" GZCFTJ, GZYTFLDM, ZYY, GLJG, RULE_EXPRESSION, CLASS_VERSION, GZ.GZKXMSHDM");
        sql.append(" FROM ");
        sql.append(" GH_GZ_GZ GZ ");
        sql.append(" WHERE 1=1 AND GHZTDM='4' AND ZYY IN('1','2') AND GZQXDM='0'");
        // In SQL a NULL GZBDS also fails this comparison, so rules with a NULL or empty expression
        // are both excluded.
        sql.append(" AND GZBDS != ''");
        sql.append(" AND GZSYQKDM IN ('1','3')");

        //类型为“7”时取应用分类为7和8的规则，否则按类型过滤
        if ("7".equals(type)) {
            sql.append(" AND SFGT=?")
                    .append(" AND GZYTFLDM IN ('7', '8')");
            // String.valueOf turns a null sfgt into the text "null", which is then bound as a
            // string rather than as SQL NULL.
            values.add(String.valueOf(sfgt));
        } else {
            sql.append(" AND SFGT=?")
                    .append(" AND GZYTFLDM = ?");
            values.add(String.valueOf(sfgt));
            values.add(String.valueOf(type));
        }

        //类型为“1”时去掉表达式中含YW_EXESQL的规则
        if ("1".equals(type)) {
            // The pattern is bound as a parameter, and the % wildcards make it match YW_EXESQL
            // anywhere in GZBDS.
            sql.append(" AND GZ.GZBDS NOT LIKE ? ");
            values.add("%YW_EXESQL%");
        }

        sql.append(" AND REPORTID=? ");
        values.add(reportId);

        if (VerifyConstants.debugMode) {
            Log.i("VERIFY", "获取规则列表：" + this.db.hashCode());
            Log.i("VERIFY", "获取规则列表：" + sql.toString() + "---" + values);
        }

        // The debug log runs before execution, so the logged SQL and values appear even if
        // rawQuery then throws.
        return db.rawQuery(sql.toString(), toStringArray(values));
    }

    /**
     * 按报表信息过滤规则
     */
    private Cursor queryRulesWithConditions(String type,
                                            String sfgt,
                                            ReportRedesignInfo reportInfo) {
        // Applies the same fixed and type-based conditions as queryRules. The report condition is
        // added by RedesignReportFilter.appendReportIdFilter, which receives the same sql buffer
        // and values list after the type conditions have been added. The returned cursor is open
        // and must be closed by the caller.
        List<String> values = new ArrayList<>();
        StringBuffer sql = new StringBuffer("SELECT ");
        sql.append(" REPORTID, GZQZXDM, CWXX, GZLXDM, GZMC, GZBDS, GZID,");
        sql.append(" GZCFTJ, GZYTFLDM, ZYY, GLJG, RULE_EXPRESSION, CLASS_VERSION, GZ.GZKXMSHDM");
        sql.append(" FROM ");
        sql.append(" GH_GZ_GZ GZ ");

        sql.append(" WHERE 1=1 AND GHZTDM='4' AND ZYY IN('1','2') AND GZQXDM='0'");
        //规则的表达式不能为空
        sql.append(" AND GZBDS != ''");

        sql.append(" AND GZSYQKDM IN ('1','3')");

        //类型为“7”时取应用分类为7和8的规则，否则按类型过滤
        if ("7".equals(type)) {
            sql.append(" AND SFGT=?")
                    .append(" AND GZYTFLDM IN ('7', '8')");
            values.add(String.valueOf(sfgt));
        } else {
            sql.append(" AND SFGT=?")
                    .append(" AND GZYTFLDM = ?");
            values.add(String.valueOf(sfgt));
            values.add(String.valueOf(type));
        }
        //类型为“1”时去掉表达式中含YW_EXESQL的规则
        if ("1".equals(type)) {
            sql.append(" AND GZ.GZBDS NOT LIKE ? ");
            values.add("%YW_EXESQL%");
        }
        //按报表过滤规则
        RedesignReportFilter.appendReportIdFilter("GZ", sql, values, reportInfo, reportInfo.getReportId());

        //按照规则ID排序
        sql.append(" ORDER BY GZID DESC ");

        // The debug log shows the SQL after the report filter and ORDER BY have been added,
        // together with every bound value.
        if (VerifyConstants.debugMode) {
            Log.i("VERIFY", "获取规则列表：" + this.db.hashCode());
            Log.i("VERIFY", "获取规则列表：" + sql.toString() + "---" + values);
        }

        return db.rawQuery(sql.toString(), toStringArray(values));
    }

    /**
     * 将对应的SQL按照字段结构转换成为数据
     *
     * @param sql    要执行的sql
     * @param values 要执行的SQL中预占位的参数值(如果有)
     * @param fts    字段和字段类型的对应map
     */
    public List<Map<String, Object>> queryAuditData(
            String sql, List<String> values, Map<String, String> fts) {
        // Turns each result row into a map keyed by result column name. fts supplies each column's
        // type code: VerifyConstants.numberTypeValue gives a Double, and VerifyConstants.twoValue
        // gives the raw String. A column whose type matches neither constant is left out of the
        // row map and only reported on standard output.
        Cursor cursor = null;
        // 查询结果
        List<Map<String, Object>> results = new ArrayList<>();
        try {
            // The SQL and its bind values come from the caller, and the number of values must
            // match the number of placeholders in sql.
            cursor = db.rawQuery(sql.toString(), toStringArray(values));
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "获取审核数据：" + this.db.hashCode());
                Log.i("VERIFY", "获取审核数据：" + sql.toString() + "---" + values);
            }
            while (cursor.moveToNext()) {
                Map<String, Object> data = new HashMap<String, Object>();
                String cols[] = cursor.getColumnNames();
                for (String column : cols) {
                    // 获取字段对应的数据类型
                    String type = fts.get(column);
                    // 数值型转换成Double，字符型直接取String，其他类型只打印出错信息
                    if (VerifyConstants.numberTypeValue.equals(type)) {
                        String value =
                                cursor.getString(cursor.getColumnIndex(column));
                        // Blank text becomes null rather than a number. Example: "12.5" becomes
                        // 12.5 and "  " becomes null. Non-numeric text makes parseDouble throw,
                        // which the catch below logs; rows already added are still returned.
                        if (StringUtils.isBlank(value)) {
                            data.put(column, null);
                        } else {
                            data.put(column, Double.parseDouble(value));
                        }
                    } else if (VerifyConstants.twoValue.equals(type)) {
                        data.put(column, cursor.getString(cursor
                                .getColumnIndex(column)));
                    } else {
                        System.out.println(column + "出错了！");
                    }
                }
                results.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AbstractCommonCacheDAO", e.getMessage());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return results;
    }


    /**
     * Copies the list into an array of the same length and order, in the form rawQuery expects for
     * its bind arguments.
     */
    private String[] toStringArray(List<String> list) {
        String[] arr = new String[list.size()];
        for (int i = 0, size = list.size(); i < size; i++) {
            arr[i] = list.get(i);
        }
        return arr;
    }

    /**
     * @param dbcodeAndReportidAndWlbmAndDcpdAndSsyfAndDcxmmc key为冒号分隔的查询条件，value为要查询的字段列表
     */
    public Map<String, List<Map<String, Object>>> findAuditData(
            Map<String, List<String>> dbcodeAndReportidAndWlbmAndDcpdAndSsyfAndDcxmmc,
            String dbcode,
            String reportId,
            Map<String, Boolean> auditMap) {

        // Builds and runs one SELECT per key and stores the rows under that same key. Each key
        // must have at least six colon-separated parts: [0] is looked up in auditMap, [3] is the
        // table (optionally prefixed "CJCL."), [4] is DCPDDM, [5] is the BGQ value, and an
        // optional [6] is DCXMMC. Example: "D1:R1:N:CJCL.T1:3:P1" reads table T1 with DCPDDM "3".
        Map<String, List<Map<String, Object>>> results =
                new HashMap<String, List<Map<String, Object>>>();
        for (String key : dbcodeAndReportidAndWlbmAndDcpdAndSsyfAndDcxmmc.keySet()) {

            List<String> fields = dbcodeAndReportidAndWlbmAndDcpdAndSsyfAndDcxmmc.get(key);

            // String.split drops trailing empty parts, so a key ending in ":" still has six parts
            // and leaves dcxmmc null.
            String[] props = key.split(":");
            String dbcode_bbid = props[0];
            String reportId_params = props[1];
            String fieldType = props[2];
            String wlbm = props[3];
            // Strips the five-character "CJCL." prefix for the FROM clause; "CJCL.T1" becomes
            // "T1". The dictionary lookup below adds the prefix back, so prefixed and bare keys
            // reach the same dictionary.
            if (wlbm.startsWith("CJCL.")) {
                wlbm = wlbm.substring(5, wlbm.length());
            }

            // auditMap must hold an entry for the key's first part, because unboxing a null
            // Boolean into boolean throws NullPointerException.
            boolean isxm = auditMap.get(dbcode_bbid);
            String dcpddm = props[4];
            String ssyf = props[5];
            String dcxmmc = null;
            if (props.length >= 7) {
                dcxmmc = props[6];
            }

            List<String> values = new ArrayList<String>();
            StringBuffer sql =
                    new StringBuffer("SELECT ");
            // When DCPDDM is not "1", LINE_NO and CODE (unless already requested) are selected
            // first, and CARALOG_CODE as well for "3". Example: "3" with fields [A,B] gives
            // "SELECT LINE_NO,CODE,CARALOG_CODE,A,B,ZZJGDM,DCDXXTM,BGQ,TJJG,TJJGJB". "1" with [A]
            // gives "SELECT A,ZZJGDM,DCDXXTM,BGQ,TJJG,TJJGJB".
            if (!"1".equals(dcpddm)) {
                sql.append("LINE_NO,");
                if (!fields.contains("CODE")) {
                    sql.append("CODE,");
                }

                if ("3".equals(dcpddm)) {
                    sql.append("CARALOG_CODE,");
                }
            }
            // Every requested field is followed by a comma, which is valid because the fixed
            // column list after the loop is always appended.
            for (int i = 0, len = fields.size(); i < len; i++) {
                sql.append(fields.get(i)).append(",");
            }
            sql.append("ZZJGDM,DCDXXTM,BGQ,TJJG,TJJGJB");

            // The table name and field names are written into the SQL text rather than bound,
            // since SQLite placeholders can stand only for values, not identifiers.
            sql.append(" FROM ").append(wlbm).append(" T WHERE ");
            // ssyf is bound in either case. When it equals VerifyConstants.bgqAllValue, the filter
            // becomes BGQ <= that value instead of an exact match.
            if (VerifyConstants.bgqAllValue.equals(ssyf)) {
                // 生成sql语句
                sql.append(" T.BGQ<=? ");
            } else {
                sql.append(" T.BGQ=? ");
            }

            values.add(ssyf);
            // When dcxmmc equals VerifyConstants.xmAllValue, rows are matched on ZZJGDM = dbcode.
            // Otherwise, including a six-part key with null dcxmmc, they are matched on DCDXXTM,
            // bound to reportId when auditMap gave true for this key and to dbcode when it gave
            // false.
            if (VerifyConstants.xmAllValue.equals(dcxmmc)) {
                // 生成sql语句
                sql.append(" AND T.ZZJGDM=? ");
                values.add(dbcode);
            } else {
                // 生成sql语句
                sql.append(" AND T.DCDXXTM=? ");
                if (isxm) {
                    values.add(reportId);
                } else {
                    values.add(dbcode);
                }

            }

            // Rows are sorted by LINE_NO ascending when DCPDDM is not "1", and by BGQ descending,
            // highest period value first, when it is "1".
            if (!"1".equals(dcpddm)) {
                sql.append(" ORDER BY T.LINE_NO ASC");
            } else {
                sql.append(" ORDER BY T.BGQ DESC");
            }

            // The column-type dictionary for this table drives the conversions in queryAuditData;
            // any selected column lacking a matching type there is missing from the returned rows.
            Map<String, String> fts = RuleCache.getDictionary("CJCL." + wlbm);

            // queryAuditData catches its own errors and returns what it has, so a failing key gets
            // an empty or partial list while the loop moves on to the next key.
            List<Map<String, Object>> datas = queryAuditData(sql.toString(), values, fts);
            if (VerifyConstants.debugMode) {
                Log.i("VERIFY", "获取审核数据：" + this.db.hashCode());
                Log.i("VERIFY", "获取审核数据：" + sql.toString() + "---" + values);

                if (datas.isEmpty()) {
                    Log.i("VERIFY", sql.toString() + "---" + values + "该结果为空！");

                }
            }


            // The results are keyed by the original full key string, not by table, so callers read
            // them back with the same keys they passed in.
            results.put(key, datas);
        }

        return results;
    }

}
