/*
 * Loads physical table metadata for a batch of report ids and shapes it into nested lookup maps.
 * Each batch query gets an IN list with one placeholder per id from buildPlaceholders, and the ids
 * are bound as arguments. Most methods fold the rows into maps keyed by report id, then table,
 * then upper-cased field name. The row mappers in this package turn result rows into table, field,
 * catalog and rule DTOs. Most methods print database errors and rethrow them as ThtfException.
 */
package app.report.dao;

import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import com.jalroria.branefen.common.model.PhysicsTableDTO;
import com.jalroria.branefen.common.model.RuleUseDTO;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public abstract class ReportQueryDao extends BaseDao {

    /**
     * 查询报表对应的物理表信息
     *
     * @param reportIds 报表ID
     * @return 表编码->物理表列表
     */
    public Map<String, List<PhysicsTableDTO>> getTablesByReportIds(List<String> reportIds) {
        StringBuffer sql = null;
        try {
            sql = new StringBuffer();
            sql.append("SELECT WLBXX.REPORTID, WLBXX.WLBM, WLBXX.TJJGDM, WLBXX.TJJGJBDM, SJZC.CCLXDM ")
                    .append("  FROM CJCL.WL_CC_SJBDYBDGX WLBXX ")
                    .append(" JOIN CJCL.WL_CC_SJCCZC SJZC ON WLBXX.WLBM=SJZC.WLBM ")
                    .append(" WHERE WLBXX.REPORTID IN (").append(buildPlaceholders(reportIds.size())).append(")");
            // TableRowMapper puts REPORTID into tableCode, so the grouping below keys the map by
            // report id, with one list entry per joined table row.
            List tableList = query(sql.toString(), reportIds.toArray(), new TableRowMapper(this));
            Map<String, List<PhysicsTableDTO>> tableMap = new HashMap<>();
            for (int i = 0, size = tableList.size(); i < size; i++) {
                PhysicsTableDTO table = (PhysicsTableDTO) tableList.get(i);
                String tableCode = table.getTableCode();
                List<PhysicsTableDTO> tables;
                // A list is created the first time a code appears and is appended to afterwards,
                // so entries keep the query's row order within each code.
                if (tableMap.containsKey(tableCode)) {
                    tables = tableMap.get(tableCode);
                } else {
                    tables = new ArrayList<>();
                    tableMap.put(tableCode, tables);
                }

                tables.add(table);
            }
            return tableMap;
        } catch (DataAccessException e) {
            e.printStackTrace();
            throw new ThtfException("查询物理表出现数据库异常");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ThtfException("查询物理表出现异常");
        }
    }

    /**
     * 查询报表对应的物理表字段信息
     *
     * @param reportIds 报表ID
     */
    public Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getColumnsByReportIds(List<String> reportIds) {
        StringBuffer buffer = null;
        try {
            buffer = new StringBuffer();
            buffer.append("SELECT WLBXX.REPORTID, ZDCCMS.WLBM, ZDCCMS.ZDMC, ZDCCMS.ZDLXDM, ZDCCMS.ZDCD, ZDCCMS.ZDJD, ZDYWMS.ZBID, ZDYWMS.ZBDM, ZDYWMS.MBXDM, ZDYWMS.ZDFLDM")
                    .append("  FROM CJCL.WL_CC_SJCCZDMS ZDCCMS ")
                    .append(" JOIN CJCL.WL_CC_WLZDYWMS ZDYWMS ON ZDCCMS.WLBM=ZDYWMS.WLBM AND ZDCCMS.ZDMC=ZDYWMS.ZDMC")
                    .append(" JOIN CJCL.WL_CC_SJBDYBDGX WLBXX ON WLBXX.WLBM=ZDCCMS.WLBM ")
                    .append(" WHERE WLBXX.REPORTID IN (").append(buildPlaceholders(reportIds.size())).append(")");
            // ColumnRowMapper puts REPORTID, WLBM and ZDMC into columnCode, columnName and
            // columnAlias, which form the three levels of the result map.
            List columnList = query(buffer.toString(), reportIds.toArray(), new ColumnRowMapper(this));
            Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnMap = new HashMap<>();
            for (int i = 0, size = columnList.size(); i < size; i++) {
                PhysicsColumnDTO column = (PhysicsColumnDTO) columnList.get(i);
                String reportId = column.getColumnCode();
                Map<String, Map<String, PhysicsColumnDTO>> tableMap;
                if (columnMap.containsKey(reportId)) {
                    tableMap = columnMap.get(reportId);
                } else {
                    tableMap = new HashMap<>();
                    columnMap.put(reportId, tableMap);
                }

                String tableName = column.getColumnName();
                Map<String, PhysicsColumnDTO> columns;
                if (tableMap.containsKey(tableName)) {
                    columns = tableMap.get(tableName);
                } else {
                    columns = new HashMap<>();
                    tableMap.put(tableName, columns);
                }

                // The key is the upper-cased field name, and only the first row for each report,
                // table and field is kept; a later duplicate row is ignored. A null ZDMC would
                // throw here, and only DataAccessException is caught.
                String columnAlias = column.getColumnAlias().toUpperCase();
                if (!columns.containsKey(columnAlias)) {
                    columns.put(columnAlias, column);
                }
            }

            return columnMap;
        } catch (DataAccessException e) {
            e.printStackTrace();
            throw new ThtfException(e.getMessage());
        }
    }

    /**
     * 查询报表对应物理表字段的目录信息
     *
     * @param reportIds 报表ID
     */
    public Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getColumnsByMl(List<String> reportIds) {
        StringBuffer sql = null;
        try {
            sql = new StringBuffer();
            sql.append("SELECT WLBXX.REPORTID,WLBXX.WLBM,ZDMC,MLID,MLXID ")
                    .append("  FROM CJCL.WL_CC_WLZDYWMLMS ZDMLMS ")
                    .append(" JOIN WL_CC_SJBDYBDGX WLBXX ON ZDMLMS.WLBM=WLBXX.WLBM ")
                    .append(" WHERE WLBXX.REPORTID IN (").append(buildPlaceholders(reportIds.size())).append(")");
            // Grouped exactly as in getColumnsByReportIds, so a field listed under several catalog
            // entries keeps only the first row returned, and the query sets no order.
            List resultList = query(sql.toString(), reportIds.toArray(), new ColumnMlRowMapper(this));
            Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnMap = new HashMap<>();
            for (int i = 0, size = resultList.size(); i < size; i++) {
                PhysicsColumnDTO column = (PhysicsColumnDTO) resultList.get(i);
                String reportId = column.getColumnCode();
                Map<String, Map<String, PhysicsColumnDTO>> tableMap;
                if (columnMap.containsKey(reportId)) {
                    tableMap = columnMap.get(reportId);
                } else {
                    tableMap = new HashMap<>();
                    columnMap.put(reportId, tableMap);
                }

                String tableName = column.getColumnName();
                Map<String, PhysicsColumnDTO> columns;
                if (tableMap.containsKey(tableName)) {
                    columns = tableMap.get(tableName);
                } else {
                    columns = new HashMap<>();
                    tableMap.put(tableName, columns);
                }

                String columnAlias = column.getColumnAlias().toUpperCase();
                if (!columns.containsKey(columnAlias)) {
                    columns.put(columnAlias, column);
                }
            }

            return columnMap;
        } catch (DataAccessException e) {
            e.printStackTrace();
            throw new ThtfException(e.getMessage());
        }
    }

    /**
     * 查询报表中字段对应的坐标
     *
     * @param reportIds 报表ID
     * @return 报表ID->物理表->字段名->坐标列表
     */
    public Map<String, Map<String, Map<String, List<String[]>>>> getCoordinatesByReportIds(List<String> reportIds) {
        StringBuffer buffer = null;
        try {
            buffer = new StringBuffer();
            // The SQL prefixes WLBM with 'CJCL.', so the table keys here are schema-qualified,
            // unlike the table keys from getColumnsByReportIds and getColumnsByMl. Rows are sorted
            // by report, table and then numeric X and Y, so each coordinate list fills in
            // ascending X then Y order.
            buffer.append("SELECT XY.REPORTID, 'CJCL.'||XY.WLBM AS WLBM, XY.ZDMC, XY.XZB, XY.YZB ")
                    .append("  FROM WL_CC_DYGDYZDGX XY ")
                    .append(" WHERE XY.REPORTID IN (").append(buildPlaceholders(reportIds.size())).append(")")
                    .append(" ORDER BY XY.REPORTID,XY.WLBM,TO_NUMBER(XY.XZB),TO_NUMBER(XY.YZB)");

            List mapList = queryForList(buffer.toString(), reportIds.toArray());
            Map<String, Map<String, Map<String, List<String[]>>>> coordinatesMap = new HashMap<>();
            for (int i = 0, size = mapList.size(); i < size; i++) {
                Map map = (Map) mapList.get(i);
                String reportId = (String) map.get("REPORTID");
                Map<String, Map<String, List<String[]>>> tableMap;
                if (coordinatesMap.containsKey(reportId)) {
                    tableMap = coordinatesMap.get(reportId);
                } else {
                    tableMap = new HashMap<>();
                    coordinatesMap.put(reportId, tableMap);
                }
                String tableName = (String) map.get("WLBM");
                Map<String, List<String[]>> columns;
                if (tableMap.containsKey(tableName)) {
                    columns = tableMap.get(tableName);
                } else {
                    columns = new HashMap<>();
                    tableMap.put(tableName, columns);
                }

                String columnName = ((String) map.get("ZDMC")).toUpperCase();
                List<String[]> coordinates;
                if (columns.containsKey(columnName)) {
                    coordinates = columns.get(columnName);
                } else {
                    coordinates = new ArrayList<>();
                    columns.put(columnName, coordinates);
                }

                // Each entry is a two-element array of XZB and YZB. For example, rows for field a
                // at 1,2 and for field A at 3,1 both land under key A as [1,2] and then [3,1].
                coordinates.add(new String[]{(String) map.get("XZB"), (String) map.get("YZB")});
            }

            return coordinatesMap;
        } catch (DataAccessException e) {
            e.printStackTrace();
            throw new ThtfException(e.getMessage());
        }
    }

    /**
     * 查询报表对应物理表的存储类型，类型为3时按有无目录分为3或4
     *
     * @param reportIds 报表ID
     * @return 报表ID->物理表->类型代码
     */
    public Map<String, Map<String, String>> getColumnTypesByReportIds(List<String> reportIds) {
        StringBuffer buffer = null;
        try {
            buffer = new StringBuffer();
            // The LEFT JOIN keeps tables without catalog rows, which then have a null MLID, and it
            // yields several rows for a table that has several catalog entries.
            buffer.append("SELECT DISTINCT T3.REPORTID, T1.WLBM, T1.CCLXDM,T2.MLID,T2.MLXID ")
                    .append(" FROM WL_CC_SJCCZC T1 ")
                    .append(" LEFT JOIN WL_CC_WLZDYWMLMS T2 ")
                    .append(" ON T1.WLBM = T2.WLBM ")
                    .append(" JOIN WL_CC_SJBDYBDGX T3 ")
                    .append(" ON T1.WLBM=T3.WLBM ")
                    .append(" AND T3.REPORTID IN (").append(buildPlaceholders(reportIds.size())).append(")");

            Map<String, Map<String, String>> resultMap = new HashMap<>();

            List result = queryForList(buffer.toString(), reportIds.toArray());
            for (int i = 0, size = result.size(); i < size; i++) {
                Map dataMap = (Map) result.get(i);
                String reportId = (String) dataMap.get("REPORTID");
                String type = (String) dataMap.get("CCLXDM");
                String tableId = (String) dataMap.get("WLBM");
                String mlid = (String) dataMap.get("MLID");
                Map<String, String> tableMap;
                if (resultMap.containsKey(reportId)) {
                    tableMap = resultMap.get(reportId);
                } else {
                    tableMap = new HashMap<>();
                    resultMap.put(reportId, tableMap);
                }

                // Type 3 stays 3 only when the row has an MLID and otherwise becomes 4; for
                // example, CCLXDM 3 with no catalog row maps to 4. Other types pass through
                // unchanged. When a table has several rows, the last row read decides its value.
                if ("3".equals(type)) {
                    if (StringUtils.isNotEmpty(mlid)) {
                        tableMap.put(tableId, "3");
                    } else {
                        tableMap.put(tableId, "4");
                    }
                } else {
                    tableMap.put(tableId, type);
                }

            }

            return resultMap;
        } catch (ThtfException e) {
            e.printStackTrace();
            throw new ThtfException(e.getErrorMessage());
        }
    }

    /**
     * The given values are matched against WLBM rather than REPORTID. The result maps each WLBM to
     * its field names, in their original case, and each name to its ZDLXDM; a repeated field name
     * keeps the last type. No exception handling is added.
     */
    public Map<String, Map<String, String>> getColumnNameTypes(List<String> reportIds) {
        Map<String, Map<String, String>> result = new HashMap<>();
        StringBuffer sbf = new StringBuffer();
        sbf.append("SELECT T.WLBM,T.ZDMC,T.ZDLXDM FROM WL_CC_SJCCZDMS T WHERE T.WLBM IN (")
                .append(buildPlaceholders(reportIds.size()))
                .append(")");
        List tableColumns = queryForList(sbf.toString(), reportIds.toArray());
        for (int i = 0, size = tableColumns.size(); i < size; i++) {
            Map tableColumn = (Map) tableColumns.get(i);
            String tableCode = (String) tableColumn.get("WLBM");
            String columnName = (String) tableColumn.get("ZDMC");
            String columnTypeName = (String) tableColumn.get("ZDLXDM");
            Map<String, String> columnTypes;
            if (result.containsKey(tableCode)) {
                columnTypes = result.get(tableCode);
            } else {
                columnTypes = new HashMap<>();
                result.put(tableCode, columnTypes);
            }

            columnTypes.put(columnName, columnTypeName);
        }

        return result;
    }

    /**
     * Returns count question marks joined by commas, with no comma after the last one: 3 gives
     * ?,?,? and 0 gives an empty string.
     */
    private String buildPlaceholders(int count) {
        StringBuffer sql = new StringBuffer();
        for (int i = 0; i < count; i++) {
            sql.append("?");
            if (i != count - 1) {
                sql.append(",");
            }
        }
        return sql.toString();
    }

    public RuleUseDTO getRuleUse(String reportId) {
        StringBuffer sql;
        try {
            sql = new StringBuffer();
            sql.append("SELECT * FROM GH_GZ_USE T WHERE T.REPORTID=?");
            // Returns the first mapped row, or null when the report has no GH_GZ_USE row. The
            // query has no ORDER BY, so when there are several rows the database decides which
            // comes first.
            List list = query(sql.toString(), new String[]{reportId}, new RuleUseRowMapper(this));
            if (!list.isEmpty()) {
                return (RuleUseDTO) list.get(0);
            }
            return null;
        } catch (DataAccessException e) {
            e.printStackTrace();
            throw new ThtfException(e.getMessage());
        }
    }
}
