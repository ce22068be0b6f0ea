/*
 * Caches report metadata and rules fetched through a static VerifyDataAccess, and turns raw audit
 * rows into nested maps of CellDataDTO. setDataSource must run before any loader, because every
 * cache miss calls the data source. Caches are static HashMaps filled lazily and kept until
 * clearCaches. Most are keyed by report id, and each batch getter answers from its cache and
 * queries the uncached ids in one call. getMergedColumns joins tables, columns, column groups,
 * paths and labels into enriched column metadata in mergedColumnCache, which groupAuditRows then
 * reads to place each value for getAuditData.
 */
package app.verify.cache;

import branefen.verify.exec.BaseRuleVerifier;
import com.jalroria.branefen.common.ReportRedesignInfo;
import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import com.jalroria.branefen.common.model.PhysicsTableDTO;
import com.jalroria.branefen.common.model.QuestionXYDTO;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.common.model.UserData;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;
import fel.rule.VerifyConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleCache {
    public static Map<String, Map<Integer, Object>> dictValueCache;
    /**
     * Report id to table name to table, built by getTablesByCode; public and mutable, so outside
     * writes are seen by later calls until clearCaches replaces it.
     */
    public static Map<String, Map<String, PhysicsTableDTO>> tablesByCode = new HashMap();
    /**
     * Report id to table name to a label string, which loadPhysicsData uses as the table type ("1"
     * skips path padding, "3" enables column-group data).
     */
    public static Map<String, Map<String, String>> labelCache = new HashMap();
    public static Map<String, Map<String, List<QuestionXYDTO>>> questionsByGroup = new HashMap();
    public static Map<String, Map<String, QuestionXYDTO>> questionsByKey = new HashMap();
    public static Map<String, List<QuestionXYDTO>> questionList = new HashMap();
    /**
     * Key is reportId_ruleType_sfgt; holds the list exactly as queryRules returned it and is
     * filled together with ruleMapCache.
     */
    private static Map<String, List<RuleDTO>> ruleListCache = new HashMap();
    /**
     * Same keys as ruleListCache, with rules keyed by getGzID; when two rules share an id, the
     * later one in the list wins here while the list keeps both.
     */
    private static Map<String, Map<String, RuleDTO>> ruleMapCache = new HashMap();
    private static Map<String, Map<String, String>> dictCache;
    private static Map<String, Map<String, String>> fieldNameCache;
    /**
     * Report id to "PD" value; filled by getPdMap, getXmFlag and getXmFlags, since each flag query
     * returns both "PD" and "XM" maps.
     */
    private static Map<String, String> pdCache;
    /**
     * Report id to "XM" flag; filled alongside pdCache by all three flag getters.
     */
    private static Map<String, Boolean> xmCache;
    private static Map<String, List<PhysicsTableDTO>> tableListCache;
    /**
     * Report id to table name to column name to column; loadPhysicsData sets fields on these same
     * column objects, so the entries here end up enriched.
     */
    private static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnCache;
    private static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnTypeCache;
    /**
     * Report id to table name to column name to a list of two-element String arrays; fillPaths
     * pads these lists in place.
     */
    private static Map<String, Map<String, Map<String, List<String[]>>>> pathCache;
    /**
     * Holds the same nested maps getColumnMap returned when getMergedColumns loaded them, so its
     * column objects are shared with columnCache.
     */
    private static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> mergedColumnCache;
    /**
     * Every cache miss goes through this; it stays null until setDataSource is called and is not
     * reset by clearCaches.
     */
    private static VerifyDataAccess dataSource;

    static {
        dictValueCache = new HashMap();
        fieldNameCache = new HashMap();
        pdCache = new HashMap();
        xmCache = new HashMap();
        tableListCache = new HashMap();
        columnCache = new HashMap();
        columnTypeCache = new HashMap();
        pathCache = new HashMap();
        mergedColumnCache = new HashMap();
        dictCache = new HashMap();
    }

    public static VerifyDataAccess getDataSource() {
        return dataSource;
    }

    public static void setDataSource(VerifyDataAccess verifyDataSourceImpl) {
        dataSource = verifyDataSourceImpl;
    }

    /**
     * Not cached: each call asks the data source again, including each rule-cache miss in
     * loadRules.
     */
    public static ReportRedesignInfo getReportInfo(String reportId) throws ThtfException {
        return dataSource.createReportInfo(reportId);
    }

    /**
     * Returns the live map, not a copy. clearCaches empties it and then installs a new map, so a
     * reference kept across clearCaches sees an empty map that later loads do not fill.
     */
    public static Map<String, Map<String, RuleDTO>> getRuleMaps() {
        return ruleMapCache;
    }

    /**
     * On a miss, fetches report info and then the rules, and stores both the list and an id map
     * under cacheKey. The cached list object itself is returned, so changes a caller makes to it
     * change the cache. Callers must pass the key getRules builds, or the two rule caches drift
     * from the other arguments.
     */
    public static List<RuleDTO> loadRules(UserData userData, String reportId, String ruleType, String sfgt, String cacheKey) throws ThtfException {
        List<RuleDTO> rules;
        if (!ruleListCache.containsKey(cacheKey)) {
            ReportRedesignInfo reportInfo = getReportInfo(reportId);
            List<RuleDTO> loadedRules = dataSource.queryRules(userData, reportInfo, ruleType, sfgt);
            ruleListCache.put(cacheKey, loadedRules);
            HashMap rulesById = new HashMap();
            int size = loadedRules.size();
            for (int i = 0; i < size; i++) {
                RuleDTO ruleDTO = loadedRules.get(i);
                rulesById.put(ruleDTO.getGzID(), ruleDTO);
            }
            ruleMapCache.put(cacheKey, rulesById);
            rules = loadedRules;
        } else {
            rules = ruleListCache.get(cacheKey);
        }
        return rules;
    }

    public static List<RuleDTO> getRules(UserData userData, String reportId, String ruleType, String sfgt, List<String> ruleIds) throws ThtfException {
        List<RuleDTO> rules;
        // Null and empty sfgt both become "0", so they share one cache entry.
        if (StringUtils.isEmpty(sfgt)) {
            sfgt = "0";
        }
        // Example: reportId "R1", ruleType "A", sfgt null gives "R1_A_0".
        String cacheKey = reportId + "_" + ruleType + "_" + sfgt;
        // No ids requested means the whole cached or freshly loaded list is returned.
        if (ruleIds == null || ruleIds.isEmpty()) {
            rules = loadRules(userData, reportId, ruleType, sfgt, cacheKey);
        } else {
            rules = new ArrayList();
            ArrayList missingIds = new ArrayList();
            // Requested ids found in the id map are returned first, in request order; the rest are
            // collected for one load.
            if (ruleMapCache.containsKey(cacheKey)) {
                Map<String, RuleDTO> cachedRules = ruleMapCache.get(cacheKey);
                int size = ruleIds.size();
                for (int i = 0; i < size; i++) {
                    String ruleId = ruleIds.get(i);
                    if (cachedRules.containsKey(ruleId)) {
                        rules.add(cachedRules.get(ruleId));
                    } else {
                        missingIds.add(ruleId);
                    }
                }
            } else {
                missingIds.addAll(ruleIds);
            }
            // loadRules queries only when cacheKey is absent, so ids missing from an existing map
            // stay missing and are dropped. Example: ids [a, b] with only a cached returns [a]
            // without a new query.
            if (!missingIds.isEmpty() && missingIds.size() != 0) {
                loadRules(userData, reportId, ruleType, sfgt, cacheKey);
                Map<String, RuleDTO> loadedRules = ruleMapCache.get(cacheKey);
                int size = missingIds.size();
                for (int i = 0; i < size; i++) {
                    // Ids that were missing and now load are appended after the cache hits, so the
                    // result order can differ from ruleIds.
                    String ruleId = (String) missingIds.get(i);
                    if (loadedRules.get(ruleId) != null) {
                        rules.add(loadedRules.get(ruleId));
                    }
                }
            }
        }
        return rules;
    }

    public static Map<String, String> getDictionary(String tableName) {
        // All returned entries are cached. If the query does not return tableName, null comes back and
        // the next call queries again.
        if (!dictCache.containsKey(tableName)) {
            ArrayList tableNames = new ArrayList();
            tableNames.add(tableName);
            dictCache.putAll(dataSource.queryPhysicsDescriptions(tableNames));
        }
        return dictCache.get(tableName);
    }

    /**
     * One query per report id. The result is stored even when it is null, and containsKey is then
     * true, so a null answer is not requested again.
     */
    public static Map<String, String> getFieldNames(String reportId) {
        if (!fieldNameCache.containsKey(reportId)) {
            fieldNameCache.put(reportId, dataSource.queryRwidAndBh(reportId));
        }
        return fieldNameCache.get(reportId);
    }

    /**
     * Returns only what the cache or the query holds. A single query covers all uncached ids and
     * also fills xmCache as a side effect. Ids the query does not return are absent from the
     * result and are queried again on the next call.
     */
    public static Map<String, String> getPdMap(List<String> reportIds) {
        HashMap result = new HashMap();
        List uncachedIds = new ArrayList();
        int size = reportIds.size();
        for (int i = 0; i < size; i++) {
            String reportId = reportIds.get(i);
            if (pdCache.containsKey(reportId)) {
                result.put(reportId, pdCache.get(reportId));
            } else {
                uncachedIds.add(reportId);
            }
        }
        if (!uncachedIds.isEmpty()) {
            // The answer is expected to hold a "PD" map and an "XM" map keyed by report id; any
            // ids it adds beyond those requested are cached and returned as well.
            Map flags = dataSource.queryDcpdAndXmFlagMap(uncachedIds);
            Map<String, String> pdFlags = (Map) flags.get("PD");
            pdCache.putAll(pdFlags);
            result.putAll(pdFlags);
            Map<String, Boolean> xmFlags = (Map) flags.get("XM");
            xmCache.putAll(xmFlags);
        }
        return result;
    }

    /**
     * Returns the cached flag if present. Otherwise it queries just this id and caches every "PD"
     * and "XM" entry returned.
     */
    public static Boolean getXmFlag(String reportId) {
        boolean xmFlag;
        if (xmCache.containsKey(reportId)) {
            xmFlag = xmCache.get(reportId);
        } else {
            ArrayList uncachedIds = new ArrayList();
            uncachedIds.add(reportId);
            // The result must contain reportId under "XM", since unboxing a missing flag throws
            // NullPointerException. This path uses the Alt query, unlike getPdMap.
            Map flags = dataSource.queryDcpdAndXmFlagMapAlt(uncachedIds);
            Map<String, String> pdFlags = (Map) flags.get("PD");
            pdCache.putAll(pdFlags);
            Map<String, Boolean> xmFlags = (Map) flags.get("XM");
            xmFlag = xmFlags.get(reportId).booleanValue();
            xmCache.putAll(xmFlags);
        }
        // Boxes the primitive read from the cache or from the query result.
        return Boolean.valueOf(xmFlag);
    }

    /**
     * Same batch pattern as getPdMap, but it uses the Alt query like getXmFlag, returns only the
     * XM flags, and fills pdCache on the side.
     */
    public static Map<String, Boolean> getXmFlags(List<String> reportIds) {
        HashMap result = new HashMap();
        List uncachedIds = new ArrayList();
        int size = reportIds.size();
        for (int i = 0; i < size; i++) {
            String reportId = reportIds.get(i);
            if (xmCache.containsKey(reportId)) {
                result.put(reportId, xmCache.get(reportId));
            } else {
                uncachedIds.add(reportId);
            }
        }
        if (!uncachedIds.isEmpty() && uncachedIds.size() != 0) {
            Map flags = dataSource.queryDcpdAndXmFlagMapAlt(uncachedIds);
            Map<String, String> pdFlags = (Map) flags.get("PD");
            pdCache.putAll(pdFlags);
            Map<String, Boolean> xmFlags = (Map) flags.get("XM");
            xmCache.putAll(xmFlags);
            result.putAll(xmFlags);
        }
        return result;
    }

    /**
     * Batch pattern shared by the getters below: cached ids are served from the cache, and all
     * remaining ids go to one query whose whole answer is cached and returned.
     */
    public static Map<String, List<PhysicsTableDTO>> getTableListMap(List<String> reportIds) {
        HashMap result = new HashMap();
        List uncachedIds = new ArrayList();
        int size = reportIds.size();
        for (int i = 0; i < size; i++) {
            String reportId = reportIds.get(i);
            if (tableListCache.containsKey(reportId)) {
                result.put(reportId, tableListCache.get(reportId));
            } else {
                uncachedIds.add(reportId);
            }
        }
        if (!uncachedIds.isEmpty()) {
            Map<String, List<PhysicsTableDTO>> loaded = dataSource.queryPhysicsTables(uncachedIds);
            tableListCache.putAll(loaded);
            result.putAll(loaded);
        }
        return result;
    }

    /**
     * Builds and caches a table-name index over the report's table list. The report must have a
     * table list, because its size is read directly. Tables with the same name keep only the last
     * one.
     */
    public static Map<String, PhysicsTableDTO> getTablesByCode(String reportId) {
        Map<String, PhysicsTableDTO> tables = new HashMap();
        if (tablesByCode.containsKey(reportId)) {
            tables = tablesByCode.get(reportId);
        } else {
            ArrayList<String> reportIds = new ArrayList<String>();
            reportIds.add(reportId);
            // Goes through getTableListMap, so the list is cached in tableListCache too.
            List<PhysicsTableDTO> tableList = getTableListMap(reportIds).get(reportId);
            int size = tableList.size();
            for (int i = 0; i < size; i++) {
                PhysicsTableDTO physicsTableDTO = tableList.get(i);
                tables.put(physicsTableDTO.getTableName(), physicsTableDTO);
            }
            tablesByCode.put(reportId, tables);
        }
        return tables;
    }

    /**
     * Columns come back per report and table; these are the objects loadPhysicsData later enriches
     * in place.
     */
    public static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getColumnMap(List<String> reportIds) {
        HashMap result = new HashMap();
        List uncachedIds = new ArrayList();
        int size = reportIds.size();
        for (int i = 0; i < size; i++) {
            String reportId = reportIds.get(i);
            if (columnCache.containsKey(reportId)) {
                result.put(reportId, columnCache.get(reportId));
            } else {
                uncachedIds.add(reportId);
            }
        }
        if (!uncachedIds.isEmpty()) {
            Map<String, Map<String, Map<String, PhysicsColumnDTO>>> loaded = dataSource.queryPhysicsColumns(uncachedIds);
            columnCache.putAll(loaded);
            result.putAll(loaded);
        }
        return result;
    }

    /**
     * Column-group metadata per report and table; loadPhysicsData reads it only for tables whose
     * label is "3".
     */
    public static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getColumnTypeMap(List<String> reportIds) {
        HashMap result = new HashMap();
        List uncachedIds = new ArrayList();
        int size = reportIds.size();
        for (int i = 0; i < size; i++) {
            String reportId = reportIds.get(i);
            if (columnTypeCache.containsKey(reportId)) {
                result.put(reportId, columnTypeCache.get(reportId));
            } else {
                uncachedIds.add(reportId);
            }
        }
        if (!uncachedIds.isEmpty()) {
            Map<String, Map<String, Map<String, PhysicsColumnDTO>>> loaded = dataSource.queryPhysicsColumnGroups(uncachedIds);
            columnTypeCache.putAll(loaded);
            result.putAll(loaded);
        }
        return result;
    }

    /**
     * Lists returned for reports that have already been through loadPhysicsData carry the padding
     * fillPaths added, because they are the same list objects.
     */
    public static Map<String, Map<String, Map<String, List<String[]>>>> getPathMap(List<String> reportIds) {
        HashMap result = new HashMap();
        List uncachedIds = new ArrayList();
        int size = reportIds.size();
        for (int i = 0; i < size; i++) {
            String reportId = reportIds.get(i);
            if (pathCache.containsKey(reportId)) {
                result.put(reportId, pathCache.get(reportId));
            } else {
                uncachedIds.add(reportId);
            }
        }
        if (!uncachedIds.isEmpty()) {
            Map<String, Map<String, Map<String, List<String[]>>>> loaded = dataSource.queryPhysicsIndexes(uncachedIds);
            pathCache.putAll(loaded);
            result.putAll(loaded);
        }
        return result;
    }

    /**
     * Labels returned here become the table type applied in loadPhysicsData.
     */
    public static Map<String, Map<String, String>> getLabelMap(List<String> reportIds) {
        HashMap result = new HashMap();
        List uncachedIds = new ArrayList();
        int size = reportIds.size();
        for (int i = 0; i < size; i++) {
            String reportId = reportIds.get(i);
            if (labelCache.containsKey(reportId)) {
                result.put(reportId, labelCache.get(reportId));
            } else {
                uncachedIds.add(reportId);
            }
        }
        if (!uncachedIds.isEmpty()) {
            Map<String, Map<String, String>> loaded = dataSource.queryCodeNames(uncachedIds);
            labelCache.putAll(loaded);
            result.putAll(loaded);
        }
        return result;
    }

    /**
     * Only uncached ids go through loadPhysicsData. Its result is cached as is, so groupAuditRows
     * and the column caches share one set of enriched column objects.
     */
    public static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getMergedColumns(List<String> reportIds) throws ThtfException {
        HashMap result = new HashMap();
        List uncachedIds = new ArrayList();
        int size = reportIds.size();
        for (int i = 0; i < size; i++) {
            String reportId = reportIds.get(i);
            if (mergedColumnCache.containsKey(reportId)) {
                result.put(reportId, mergedColumnCache.get(reportId));
            } else {
                uncachedIds.add(reportId);
            }
        }
        if (!uncachedIds.isEmpty()) {
            Map<String, Map<String, Map<String, PhysicsColumnDTO>>> loaded = loadPhysicsData(uncachedIds);
            result.putAll(loaded);
            mergedColumnCache.putAll(loaded);
        }
        return result;
    }

    /**
     * Gets the five per-report maps through the batch getters, each answering from its own cache.
     * It then walks every table of every report and writes the table label, path rows and, for
     * type "3", group data onto the column objects. It returns columnMap itself, so the enriched
     * columns are the ones held in columnCache. A report with no table list raises ThtfException.
     */
    private static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> loadPhysicsData(List<String> reportIds) throws ThtfException {
        Map<String, List<PhysicsTableDTO>> tableListMap = getTableListMap(reportIds);
        Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnMap = getColumnMap(reportIds);
        Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnTypeMap = getColumnTypeMap(reportIds);
        Map<String, Map<String, Map<String, List<String[]>>>> pathMap = getPathMap(reportIds);
        Map<String, Map<String, String>> labelMap = getLabelMap(reportIds);
        int size = reportIds.size();
        for (int i = 0; i < size; i++) {
            String reportId = reportIds.get(i);
            List<PhysicsTableDTO> tables = tableListMap.get(reportId);
            if (tables != null) {
                Map<String, Map<String, PhysicsColumnDTO>> columnsByTable = columnMap.get(reportId);
                Map<String, Map<String, PhysicsColumnDTO>> columnGroupsByTable = columnTypeMap.get(reportId);
                Map<String, Map<String, List<String[]>>> coordinatesByTable = pathMap.get(reportId);
                int tableCount = tables.size();
                for (int j = 0; j < tableCount; j++) {
                    String tableName = tables.get(j).getTableName();
                    // The label doubles as table type: it is written onto each column and also
                    // decides column-group use and padding.
                    String tableType = labelMap.get(reportId).get(tableName);
                    Map<String, PhysicsColumnDTO> columns = columnsByTable.get(tableName);
                    // Empty default for types other than "3", so the containsKey check below finds
                    // nothing for those tables.
                    Map<String, PhysicsColumnDTO> columnGroups = new HashMap();
                    if ("3".equals(tableType)) {
                        columnGroups = columnGroupsByTable.get(tableName);
                    }
                    Map<String, List<String[]>> coordinates = coordinatesByTable.get(tableName);
                    // Columns of a table with no path entry get no column type, cell rows or group
                    // data.
                    if (coordinates != null) {
                        // fillPaths pads coordinates in place, and it is the map held in pathCache, so
                        // the padding stays there for later getPathMap calls.
                        fillPaths(coordinates, tableType);
                        for (String columnName : columns.keySet()) {
                            PhysicsColumnDTO physicsColumnDTO = columns.get(columnName);
                            physicsColumnDTO.setColumnType(tableType);
                            if (coordinates.containsKey(columnName)) {
                                // Columns without their own path entry keep whatever cell rows
                                // they already had.
                                physicsColumnDTO.setCellRows(coordinates.get(columnName));
                            }
                            if (columnGroups.containsKey(columnName)) {
                                PhysicsColumnDTO groupColumn = columnGroups.get(columnName);
                                // Only the data key and data format come from the group entry;
                                // other fields stay as columnCache holds them.
                                physicsColumnDTO.setDataKey(groupColumn.getDataKey());
                                physicsColumnDTO.setDataFormat(groupColumn.getDataFormat());
                            }
                        }
                    }
                }
            } else {
                throw new ThtfException("请检查规则书写是否有误！");
            }
        }
        return columnMap;
    }

    /**
     * Collects the distinct second elements across all columns, in first-seen order, and pads
     * unless the type is "1". Example: colA [[x1,1],[x1,2]] and colB [[x2,1]] give [1,2], so colB
     * gains [x2,2].
     */
    private static void fillPaths(Map<String, List<String[]>> coordinatesByColumn, String tableType) {
        List yValues = new ArrayList();
        for (String columnName : coordinatesByColumn.keySet()) {
            List<String[]> coordinates = coordinatesByColumn.get(columnName);
            int size = coordinates.size();
            for (int i = 0; i < size; i++) {
                // Index 1 of each pair is the value being unified across columns; index 0 is kept
                // per column.
                String y = coordinates.get(i)[1];
                if (!yValues.contains(y)) {
                    yValues.add(y);
                }
            }
        }
        if (!"1".equals(tableType)) {
            appendPaths(coordinatesByColumn, yValues);
        }
    }

    // gives every column an entry for each second element it lacks, then re-sorts its entries
    private static void appendPaths(Map<String, List<String[]>> coordinatesByColumn, List<String> yValues) {
        for (String columnName : coordinatesByColumn.keySet()) {
            List<String[]> coordinates = coordinatesByColumn.get(columnName);
            int yCount = yValues.size();
            int coordinateCount = coordinates.size();
            // Padding reuses the column's first element 0 as the new entries' first element, so
            // each list must be non-empty.
            String x = coordinates.get(0)[0];
            List missing = new ArrayList();
            for (int i = 0; i < yCount; i++) {
                String y = yValues.get(i);
                boolean found = false;
                int j = 0;
                while (true) {
                    if (j >= coordinateCount) {
                        break;
                    } else if (y.equals(coordinates.get(j)[1])) {
                        found = true;
                        break;
                    } else {
                        j++;
                    }
                }
                if (!found) {
                    missing.add(new String[]{x, y});
                }
            }
            // Lists with nothing missing are left in their original order; only padded lists are
            // re-sorted.
            if (missing != null && missing.size() > 0) {
                coordinates.addAll(missing);
                Collections.sort(coordinates, new ElementIndexComparator());
            }
        }
    }

    /**
     * Queries rows keyed by colon-joined strings and groups them as reportKey to period to table
     * code to column name to cells. The grouping reads mergedColumnCache directly, so
     * getMergedColumns must already have run for every report id in those keys. An empty query
     * result raises ThtfException.
     */
    public static Map<String, Map<String, Map<String, Map<String, List<CellDataDTO>>>>> getAuditData(String reportId, Map<String, List<String>> fieldsByKey, String corporationSysCode, String projectID, Map<String, Boolean> xmFlagMap, List<String> reportIdList, BaseRuleVerifier baseRuleVerifier) throws ThtfException {
        HashMap result = new HashMap();
        Map<String, List<Map<String, Object>>> rowsByKey = dataSource.queryVerifyData(reportId, fieldsByKey, corporationSysCode, projectID, xmFlagMap);
        if (rowsByKey.size() == 0) {
            throw new ThtfException("审核取数为空，请检查数据存储是否正确！");
        }
        groupAuditRows(rowsByKey, result, baseRuleVerifier);
        return result;
    }

    private static void groupAuditRows(Map<String, List<Map<String, Object>>> rowsByKey, Map<String, Map<String, Map<String, Map<String, List<CellDataDTO>>>>> result, BaseRuleVerifier baseRuleVerifier) throws ThtfException {
        for (String key : rowsByKey.keySet()) {
            List<Map<String, Object>> rows = rowsByKey.get(key);
            // Expected layout is reportId:rwid:bh:tableCode:frequency:period with an optional
            // seventh marker part. Example: "R1:W:B:T_Y:1:P" gives tableCode "T_Y" and tableName
            // "T".
            String[] parts = key.split(":");
            String reportId = parts[0];
            String rwid = parts[1];
            String bh = parts[2];
            String tableCode = parts[3];
            // columns are looked up without the "_Y" suffix, while the result stays keyed by the full name
            String tableName;
            if (tableCode.endsWith("_Y")) {
                tableName = tableCode.substring(0, tableCode.length() - 2);
            } else {
                tableName = tableCode;
            }
            String frequency = parts[4];
            String period = parts[5];
            String projectMarker = null;
            if (parts.length >= 7) {
                projectMarker = parts[6];
            }
            // When formatKey yields "null@null", the bare report id is used as the outer key.
            String reportKey = baseRuleVerifier.formatKey(reportId, rwid, bh);
            if ("null@null".equals(reportKey)) {
                reportKey = reportId;
            }
            // Get-or-create for each level, so keys sharing a reportKey, period and table code add
            // to the same column map.
            Map<String, Map<String, Map<String, List<CellDataDTO>>>> byPeriod = result.containsKey(reportKey) ? result.get(reportKey) : new HashMap();
            if (!result.containsKey(reportKey)) {
                result.put(reportKey, byPeriod);
            }
            // Only a marker equal to VerifyConstants.xmAllValue changes the period. Example:
            // period "P" becomes "P@" followed by the marker, keeping those rows apart from plain
            // "P" data.
            if (StringUtils.isNotEmpty(projectMarker) && VerifyConstants.xmAllValue.equals(projectMarker)) {
                period = period + "@" + projectMarker;
            }
            Map<String, Map<String, List<CellDataDTO>>> byTable = byPeriod.containsKey(period) ? byPeriod.get(period) : new HashMap();
            if (!byPeriod.containsKey(period)) {
                byPeriod.put(period, byTable);
            }
            Map<String, List<CellDataDTO>> byColumn = byTable.containsKey(tableCode) ? byTable.get(tableCode) : new HashMap();
            if (!byTable.containsKey(tableCode)) {
                byTable.put(tableCode, byColumn);
            }
            // Columns are read with the suffix-free tableName, while cells are stored under
            // tableCode.
            Map mergedColumns = mergedColumnCache.get(reportId);
            Map columns = (Map) mergedColumns.get(tableName);
            if (StringUtils.isNotEmpty(projectMarker) && VerifyConstants.xmAllValue.equals(projectMarker)) {
                // rows are handled in groups sharing the same DCDXXTM value
                ArrayList dcdxxtmValues = new ArrayList();
                int size = rows.size();
                for (int i = 0; i < size; i++) {
                    // Every row needs a non-null DCDXXTM here, because toString is called on it.
                    String dcdxxtm = rows.get(i).get("DCDXXTM").toString();
                    if (!dcdxxtmValues.contains(dcdxxtm)) {
                        dcdxxtmValues.add(dcdxxtm);
                    }
                }
                List<List<Map<String, Object>>> groups = new ArrayList();
                int codeCount = dcdxxtmValues.size();
                // Groups follow first-seen order of DCDXXTM, and each group keeps its rows'
                // original order.
                for (int i = 0; i < codeCount; i++) {
                    String dcdxxtm = (String) dcdxxtmValues.get(i);
                    List<Map<String, Object>> group = new ArrayList();
                    int rowCount = rows.size();
                    for (int j = 0; j < rowCount; j++) {
                        Map<String, Object> row = rows.get(j);
                        if (dcdxxtm.equals(row.get("DCDXXTM").toString())) {
                            group.add(row);
                        }
                    }
                    groups.add(group);
                }
                int groupCount = groups.size();
                for (int i = 0; i < groupCount; i++) {
                    // Each group goes through fillCells separately, with grouped set, so its cells
                    // carry DCDXXTM as font name.
                    fillCells(byColumn, columns, tableName, frequency, groups.get(i), true);
                }
            } else {
                fillCells(byColumn, columns, tableName, frequency, rows, false);
            }
        }
    }

    /**
     * Chooses the cell builder from frequency. "1" gives one cell per known column per row from
     * the first path entry; "3" and "4" add LINE_NO to the last path row; "2" uses LINE_NO as an
     * index. Any other frequency adds nothing. All cells end up in cellsByColumn under their
     * column name.
     */
    private static void fillCells(Map<String, List<CellDataDTO>> cellsByColumn, Map<String, PhysicsColumnDTO> columns, String tableName, String frequency, List<Map<String, Object>> rows, boolean grouped) throws ThtfException {
        List cells;
        int i;
        if ("1".equals(frequency)) {
            cells = buildCells(rows, columns, grouped);
            if (cells != null) {
                addCells(cellsByColumn, cells);
            }
        } else if ("3".equals(frequency) || "4".equals(frequency)) {
            cells = buildCellRows(rows, columns, false, grouped);
            if (cells != null) {
                int size = cells.size();
                for (i = 0; i < size; i++) {
                    addCells(cellsByColumn, (List) cells.get(i));
                }
            }
        } else if ("2".equals(frequency)) {
            cells = buildCellRows(rows, columns, true, grouped);
            if (cells != null) {
                int size = cells.size();
                for (i = 0; i < size; i++) {
                    addCells(cellsByColumn, (List) cells.get(i));
                }
            }
        }
    }

    /**
     * Appends each cell to the list under its format code, which copyCellFields sets to the row's
     * column name. DIRECTORY_ENTRY_NAME cells get fill color "-1", replacing any value taken from
     * the path rows.
     */
    private static void addCells(Map<String, List<CellDataDTO>> cellsByColumn, List<CellDataDTO> cells) {
        int size = cells.size();
        for (int i = 0; i < size; i++) {
            CellDataDTO cellDataDTO = cells.get(i);
            String formatCode = cellDataDTO.getFormatCode();
            if ("DIRECTORY_ENTRY_NAME".equals(formatCode)) {
                cellDataDTO.setFillColor("-1");
            }
            List columnCells = cellsByColumn.containsKey(formatCode) ? cellsByColumn.get(formatCode) : new ArrayList();
            if (!cellsByColumn.containsKey(formatCode)) {
                cellsByColumn.put(formatCode, columnCells);
            }
            columnCells.add(cellDataDTO);
        }
    }

    /**
     * When lineNoIsIndex is true, LINE_NO indexes the path rows; when false, it is added to the last row. An
     * empty row list returns null.
     */
    private static List<List<CellDataDTO>> buildCellRows(List<Map<String, Object>> rows, Map<String, PhysicsColumnDTO> columns, boolean lineNoIsIndex, boolean grouped) throws ThtfException {
        if (!rows.isEmpty()) {
            List<List<CellDataDTO>> result = new ArrayList();
            int size = rows.size();
            for (int i = 0; i < size; i++) {
                Map<String, Object> row = rows.get(i);
                // Null or empty rows are skipped and add no row list.
                if (row != null && !row.isEmpty()) {
                    String tjjg = (String) row.get("TJJG");
                    String tjjgjb = (String) row.get("TJJGJB");
                    String dcdxxtm = (String) row.get("DCDXXTM");
                    Object lineNo = row.get("LINE_NO");

                    Double lineNumber;
                    // LINE_NO is accepted as String, BigDecimal or Double; any other type, null
                    // included, leads to the exception below.
                    if (lineNo instanceof String) {
                        lineNumber = Double.parseDouble(lineNo.toString());
                    } else if (lineNo instanceof BigDecimal) {
                        lineNumber = ((BigDecimal) lineNo).doubleValue();
                    } else if (lineNo instanceof Double) {
                        lineNumber = (Double) lineNo;
                    } else {
                        lineNumber = null;
                    }

                    if (lineNumber == null) {
                        throw new ThtfException("LINE_NO为空，请检查数据存储是否正确！");
                    }
                    List<CellDataDTO> rowCells = new ArrayList();
                    // Only row keys that are also known columns become cells; other keys such as
                    // TJJG or LINE_NO are skipped unless columns holds them.
                    for (String columnName : row.keySet()) {
                        if (columns.containsKey(columnName)) {
                            PhysicsColumnDTO physicsColumnDTO = columns.get(columnName);
                            CellDataDTO cellDataDTO = new CellDataDTO();
                            copyCellFields(row, columnName, physicsColumnDTO, cellDataDTO, tjjg, tjjgjb, dcdxxtm, grouped);
                            List cellRows = physicsColumnDTO.getCellRows();
                            if (cellRows != null && !cellRows.isEmpty()) {
                                // LINE_NO either indexes the column's rows or is added to the last row's number
                                String[] coordinate;
                                if (lineNoIsIndex) {
                                    // Example: LINE_NO 2.0 picks cellRows entry 2, the third one;
                                    // 2.7 truncates to 2 through intValue.
                                    coordinate = (String[]) cellRows.get(lineNumber.intValue());
                                    cellDataDTO.setFillColor(coordinate[0]);
                                    cellDataDTO.setPrefix(coordinate[1]);
                                } else {
                                    coordinate = (String[]) cellRows.get(cellRows.size() - 1);
                                    cellDataDTO.setFillColor(coordinate[0]);
                                    // Example: last entry ["C","10"] with LINE_NO 3 gives fill
                                    // color "C" and prefix "13".
                                    cellDataDTO.setPrefix(String.valueOf(Integer.parseInt(coordinate[1]) + lineNumber.intValue()));
                                }
                            }
                            // Every cell in the row gets the same display value from CARALOG_CODE
                            // and the same unit name from CODE; buildCells sets neither.
                            cellDataDTO.setDisplayValue((String) row.get("CARALOG_CODE"));
                            cellDataDTO.setUnitName((String) row.get("CODE"));
                            rowCells.add(cellDataDTO);
                        }
                    }
                    result.add(rowCells);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Does not read LINE_NO: every cell takes fill color and prefix from its column's first path
     * entry. Returns null for an empty row list, which fillCells skips.
     */
    private static List<CellDataDTO> buildCells(List<Map<String, Object>> rows, Map<String, PhysicsColumnDTO> columns, boolean grouped) {
        if (!rows.isEmpty()) {
            ArrayList cells = new ArrayList();
            int size = rows.size();
            for (int i = 0; i < size; i++) {
                Map<String, Object> row = rows.get(i);
                String tjjg = (String) row.get("TJJG");
                String tjjgjb = (String) row.get("TJJGJB");
                String dcdxxtm = (String) row.get("DCDXXTM");
                for (String columnName : row.keySet()) {
                    if (columns.containsKey(columnName)) {
                        CellDataDTO cellDataDTO = new CellDataDTO();
                        PhysicsColumnDTO physicsColumnDTO = columns.get(columnName);
                        copyCellFields(row, columnName, physicsColumnDTO, cellDataDTO, tjjg, tjjgjb, dcdxxtm, grouped);
                        List cellRows = physicsColumnDTO.getCellRows();
                        if (cellRows != null && !cellRows.isEmpty()) {
                            cellDataDTO.setFillColor(((String[]) cellRows.get(0))[0]);
                            cellDataDTO.setPrefix(((String[]) cellRows.get(0))[1]);
                        }
                        cells.add(cellDataDTO);
                    }
                }
            }
            return cells;
        }
        return null;
    }

    private static void copyCellFields(Map<String, Object> row, String columnName, PhysicsColumnDTO physicsColumnDTO, CellDataDTO cellDataDTO, String tjjg, String tjjgjb, String dcdxxtm, boolean grouped) {
        Object value = row.get(columnName);
        // This local shadows the static dataSource field; it is the column's data-source value and
        // decides how the cell value is stored.
        String dataSource = physicsColumnDTO.getDataSource();
        // twoValue stores the raw value unchanged. numberTypeValue turns BigDecimal, Double or
        // Integer into Double and leaves the cell value unset for other types.
        if (VerifyConstants.twoValue.equals(dataSource)) {
            cellDataDTO.setCellValue(value);
        } else if (VerifyConstants.numberTypeValue.equals(dataSource)) {
            if (value instanceof BigDecimal) {
                cellDataDTO.setCellValue(Double.valueOf(((BigDecimal) value).doubleValue()));
            } else if (value instanceof Double) {
                cellDataDTO.setCellValue((Double) value);
            } else if (value instanceof Integer) {
                cellDataDTO.setCellValue(Double.valueOf(Double.parseDouble(value.toString())));
            }
        }
        cellDataDTO.setComment(tjjg);
        cellDataDTO.setRemark(tjjgjb);
        cellDataDTO.setMerged(grouped);
        // grouped decides where DCDXXTM lands: font name for xmAllValue groups, border style
        // otherwise.
        if (grouped) {
            cellDataDTO.setFontName(dcdxxtm);
        } else {
            cellDataDTO.setBorderStyle(dcdxxtm);
        }
        // Raw value is the physical column name and alignment is the column type, which
        // loadPhysicsData set from the table label.
        cellDataDTO.setRawValue(physicsColumnDTO.getColumnName());
        cellDataDTO.setAlignment(physicsColumnDTO.getColumnType());
        // Format code is the row key, which addCells uses to group cells.
        cellDataDTO.setFormatCode(columnName);
        cellDataDTO.setSuffix(physicsColumnDTO.getDataSource());
    }

    /**
     * Each map is emptied before it is replaced, so references already handed out, such as the
     * public fields or getRuleMaps, also see empty maps. dictValueCache, questionsByGroup,
     * questionsByKey, questionList and dataSource are left as they are.
     */
    public static void clearCaches() {
        ruleListCache.clear();
        ruleListCache = new HashMap();
        ruleMapCache.clear();
        ruleMapCache = new HashMap();
        fieldNameCache.clear();
        fieldNameCache = new HashMap();
        pdCache.clear();
        pdCache = new HashMap();
        xmCache.clear();
        xmCache = new HashMap();
        tableListCache.clear();
        tableListCache = new HashMap();
        tablesByCode.clear();
        tablesByCode = new HashMap();
        columnCache.clear();
        columnCache = new HashMap();
        columnTypeCache.clear();
        columnTypeCache = new HashMap();
        pathCache.clear();
        pathCache = new HashMap();
        labelCache.clear();
        labelCache = new HashMap();
        mergedColumnCache.clear();
        mergedColumnCache = new HashMap();
        dictCache.clear();
        dictCache = new HashMap();
    }

    /**
     * Warms the caches for every report id the data source lists and returns those ids.
     */
    public static List<String> loadAll() throws ThtfException {
        try {
            List<String> reportIds = getDataSource().queryReportIdList();
            int size = reportIds.size();
            for (int i = 0; i < size; i++) {
                getFieldNames(reportIds.get(i));
            }
            // Path, column and group caches are filled before getMergedColumns, so loadPhysicsData
            // finds them cached; padding of the path lists happens only at that later step.
            getPathMap(reportIds);
            getColumnMap(reportIds);
            getColumnTypeMap(reportIds);
            // Table lists must be loaded first, because the dictionary loop below walks their
            // table names.
            Map<String, List<PhysicsTableDTO>> tableListMap = getTableListMap(reportIds);
            for (String reportId : tableListMap.keySet()) {
                List<PhysicsTableDTO> tables = tableListMap.get(reportId);
                int tableCount = tables.size();
                for (int j = 0; j < tableCount; j++) {
                    getDictionary(tables.get(j).getTableName());
                }
            }
            // Also fills xmCache, so getXmFlags below queries only ids this call did not return.
            getPdMap(reportIds);
            // Loads labels through loadPhysicsData as well, so the getLabelMap call that follows
            // finds them cached.
            getMergedColumns(reportIds);
            getLabelMap(reportIds);
            getXmFlags(reportIds);
            return reportIds;
        } catch (ThtfException e) {
            e.printStackTrace();
            throw new ThtfException("初始化审核数据发生异常！");
        }
    }
}
