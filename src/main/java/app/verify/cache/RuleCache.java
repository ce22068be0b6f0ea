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

/**
 * Static, process-wide caches of rules and report metadata. Each entry is filled from dataSource
 * on its first request and kept until clearCaches. The batch getters query only uncached keys and
 * return hits and fresh results together.
 */
public class RuleCache {
    public static Map<String, Map<Integer, Object>> dictValueCache;
    public static Map<String, Map<String, PhysicsTableDTO>> tablesByCode = new HashMap();
    public static Map<String, Map<String, String>> labelCache = new HashMap();
    public static Map<String, Map<String, List<QuestionXYDTO>>> questionsByGroup = new HashMap();
    public static Map<String, Map<String, QuestionXYDTO>> questionsByKey = new HashMap();
    public static Map<String, List<QuestionXYDTO>> questionList = new HashMap();
    private static Map<String, List<RuleDTO>> ruleListCache = new HashMap();
    private static Map<String, Map<String, RuleDTO>> ruleMapCache = new HashMap();
    private static Map<String, Map<String, String>> dictCache;
    private static Map<String, Map<String, String>> fieldNameCache;
    private static Map<String, String> pdCache;
    private static Map<String, Boolean> xmCache;
    private static Map<String, List<PhysicsTableDTO>> tableListCache;
    private static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnCache;
    private static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnTypeCache;
    private static Map<String, Map<String, Map<String, List<String[]>>>> pathCache;
    private static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> mergedColumnCache;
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

    /**
     * This must be set before any loading method, since every cache miss queries through it.
     */
    public static void setDataSource(VerifyDataAccess verifyDataSourceImpl) {
        dataSource = verifyDataSourceImpl;
    }

    public static ReportRedesignInfo getReportInfo(String str) throws ThtfException {
        return dataSource.createReportInfo(str);
    }

    public static Map<String, Map<String, RuleDTO>> getRuleMaps() {
        return ruleMapCache;
    }

    public static List<RuleDTO> loadRules(UserData userData, String str, String str2, String str3, String str4) throws ThtfException {
        List<RuleDTO> list;
        // A hit depends only on the key. A later call with the same key but other user data
        // returns the rules loaded for the first caller.
        if (!ruleListCache.containsKey(str4)) {
            ReportRedesignInfo reportInfo = getReportInfo(str);
            List<RuleDTO> queryRules2 = dataSource.queryRules(userData, reportInfo, str2, str3);
            ruleListCache.put(str4, queryRules2);
            HashMap hashMap = new HashMap();
            int size = queryRules2.size();
            for (int i = 0; i < size; i++) {
                RuleDTO ruleDTO = (RuleDTO) queryRules2.get(i);
                // Rules sharing a gzID keep only the last one in the map, while the list keeps all
                // of them.
                hashMap.put(ruleDTO.getGzID(), ruleDTO);
            }
            ruleMapCache.put(str4, hashMap);
            list = queryRules2;
        } else {
            list = ruleListCache.get(str4);
        }
        // The cached list itself is returned, so a caller's changes to it show up in every later
        // call with the same key.
        return list;
    }

    public static List<RuleDTO> getRules(UserData userData, String str, String str2, String str3, List<String> list) throws ThtfException {
        List<RuleDTO> arrayList;
        if (StringUtils.isEmpty(str3)) {
            str3 = "0";
        }
        // An empty or null third argument becomes "0"; for example "R1", "P" and "" give the key
        // "R1_P_0".
        String str4 = str + "_" + str2 + "_" + str3;
        // Without ids, the full rule list for the key is returned.
        if (list == null || list.isEmpty()) {
            arrayList = loadRules(userData, str, str2, str3, str4);
        } else {
            arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            // The result lists cached hits first in request order, then the ids found after
            // loading. Unknown ids are dropped, and repeated ids repeat.
            if (ruleMapCache.containsKey(str4)) {
                Map<String, RuleDTO> map = ruleMapCache.get(str4);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    String str5 = list.get(i);
                    if (map.containsKey(str5)) {
                        arrayList.add(map.get(str5));
                    } else {
                        arrayList2.add(str5);
                    }
                }
            } else {
                arrayList2.addAll(list);
            }
            if (!arrayList2.isEmpty() && arrayList2.size() != 0) {
                // loadRules queries only when the key is absent, so ids missing from an already
                // cached key stay missing.
                loadRules(userData, str, str2, str3, str4);
                Map<String, RuleDTO> map2 = ruleMapCache.get(str4);
                int size2 = arrayList2.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    String str6 = (String) arrayList2.get(i2);
                    if (map2.get(str6) != null) {
                        arrayList.add(map2.get(str6));
                    }
                }
            }
        }
        return arrayList;
    }

    public static Map<String, String> getDictionary(String str) {
        // All returned entries are cached. If the query does not return str, null comes back and
        // the next call queries again.
        if (!dictCache.containsKey(str)) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(str);
            dictCache.putAll(dataSource.queryPhysicsDescriptions(arrayList));
        }
        return dictCache.get(str);
    }

    public static Map<String, String> getFieldNames(String str) {
        if (!fieldNameCache.containsKey(str)) {
            // Whatever comes back is cached, null included, since containsKey then holds.
            fieldNameCache.put(str, dataSource.queryRwidAndBh(str));
        }
        return fieldNameCache.get(str);
    }

    public static Map<String, String> getPdMap(List<String> list) {
        HashMap hashMap = new HashMap();
        List arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            if (pdCache.containsKey(str)) {
                hashMap.put(str, pdCache.get(str));
            } else {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            // Besides PD, the same query fills xmCache with the XM flags for these ids.
            Map queryDcpdAndXmFlagMap = dataSource.queryDcpdAndXmFlagMap(arrayList);
            Map<String, String> map = (Map) queryDcpdAndXmFlagMap.get("PD");
            pdCache.putAll(map);
            hashMap.putAll(map);
            Map<String, Boolean> map2 = (Map) queryDcpdAndXmFlagMap.get("XM");
            xmCache.putAll(map2);
        }
        return hashMap;
    }

    public static Boolean getXmFlag(String str) {
        boolean booleanValue;
        if (xmCache.containsKey(str)) {
            booleanValue = xmCache.get(str);
        } else {
            ArrayList arrayList = new ArrayList();
            arrayList.add(str);
            // The result must contain str under "XM", since unboxing a missing flag throws
            // NullPointerException. This path uses the Alt query, unlike getPdMap.
            Map queryDcpdAndXmFlagMap = dataSource.queryDcpdAndXmFlagMapAlt(arrayList);
            Map<String, String> map = (Map) queryDcpdAndXmFlagMap.get("PD");
            pdCache.putAll(map);
            Map<String, Boolean> map2 = (Map) queryDcpdAndXmFlagMap.get("XM");
            booleanValue = ((Boolean) map2.get(str)).booleanValue();
            xmCache.putAll(map2);
        }
        return Boolean.valueOf(booleanValue);
    }

    public static Map<String, Boolean> getXmFlags(List<String> list) {
        HashMap hashMap = new HashMap();
        List arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            if (xmCache.containsKey(str)) {
                hashMap.put(str, xmCache.get(str));
            } else {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty() && arrayList.size() != 0) {
            Map queryDcpdAndXmFlagMapAlt = dataSource.queryDcpdAndXmFlagMapAlt(arrayList);
            Map<String, String> map = (Map) queryDcpdAndXmFlagMapAlt.get("PD");
            pdCache.putAll(map);
            Map<String, Boolean> map2 = (Map) queryDcpdAndXmFlagMapAlt.get("XM");
            xmCache.putAll(map2);
            hashMap.putAll(map2);
        }
        return hashMap;
    }

    public static Map<String, List<PhysicsTableDTO>> getTableListMap(List<String> list) {
        HashMap hashMap = new HashMap();
        List arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            if (tableListCache.containsKey(str)) {
                hashMap.put(str, tableListCache.get(str));
            } else {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            Map<String, List<PhysicsTableDTO>> queryPhysicsTables = dataSource.queryPhysicsTables(arrayList);
            tableListCache.putAll(queryPhysicsTables);
            hashMap.putAll(queryPhysicsTables);
        }
        return hashMap;
    }

    public static Map<String, PhysicsTableDTO> getTablesByCode(String str) {
        Map<String, PhysicsTableDTO> hashMap = new HashMap();
        if (tablesByCode.containsKey(str)) {
            hashMap = tablesByCode.get(str);
        } else {
            ArrayList<String> arrayList = new ArrayList<String>();
            arrayList.add(str);
            // The code must have a table list, and this call also fills tableListCache. Tables
            // sharing a name keep the last one.
            List<PhysicsTableDTO> list = getTableListMap(arrayList).get(str);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                PhysicsTableDTO physicsTableDTO = list.get(i);
                hashMap.put(physicsTableDTO.getTableName(), physicsTableDTO);
            }
            tablesByCode.put(str, hashMap);
        }
        return hashMap;
    }

    public static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getColumnMap(List<String> list) {
        HashMap hashMap = new HashMap();
        List arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            if (columnCache.containsKey(str)) {
                hashMap.put(str, columnCache.get(str));
            } else {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            Map<String, Map<String, Map<String, PhysicsColumnDTO>>> queryPhysicsColumns = dataSource.queryPhysicsColumns(arrayList);
            columnCache.putAll(queryPhysicsColumns);
            hashMap.putAll(queryPhysicsColumns);
        }
        return hashMap;
    }

    public static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getColumnTypeMap(List<String> list) {
        HashMap hashMap = new HashMap();
        List arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            if (columnTypeCache.containsKey(str)) {
                hashMap.put(str, columnTypeCache.get(str));
            } else {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            Map<String, Map<String, Map<String, PhysicsColumnDTO>>> queryPhysicsColumnGroups = dataSource.queryPhysicsColumnGroups(arrayList);
            columnTypeCache.putAll(queryPhysicsColumnGroups);
            hashMap.putAll(queryPhysicsColumnGroups);
        }
        return hashMap;
    }

    public static Map<String, Map<String, Map<String, List<String[]>>>> getPathMap(List<String> list) {
        HashMap hashMap = new HashMap();
        List arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            if (pathCache.containsKey(str)) {
                hashMap.put(str, pathCache.get(str));
            } else {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            Map<String, Map<String, Map<String, List<String[]>>>> queryPhysicsIndexes = dataSource.queryPhysicsIndexes(arrayList);
            pathCache.putAll(queryPhysicsIndexes);
            hashMap.putAll(queryPhysicsIndexes);
        }
        return hashMap;
    }

    public static Map<String, Map<String, String>> getLabelMap(List<String> list) {
        HashMap hashMap = new HashMap();
        List arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            if (labelCache.containsKey(str)) {
                hashMap.put(str, labelCache.get(str));
            } else {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            Map<String, Map<String, String>> queryCodeNames = dataSource.queryCodeNames(arrayList);
            labelCache.putAll(queryCodeNames);
            hashMap.putAll(queryCodeNames);
        }
        return hashMap;
    }

    public static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getMergedColumns(List<String> list) throws ThtfException {
        HashMap hashMap = new HashMap();
        List arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            if (mergedColumnCache.containsKey(str)) {
                hashMap.put(str, mergedColumnCache.get(str));
            } else {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            // Only reports not yet merged are loaded; cached ones come from earlier calls.
            Map<String, Map<String, Map<String, PhysicsColumnDTO>>> loadPhysicsData = loadPhysicsData(arrayList);
            hashMap.putAll(loadPhysicsData);
            mergedColumnCache.putAll(loadPhysicsData);
        }
        return hashMap;
    }

    private static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> loadPhysicsData(List<String> list) throws ThtfException {
        Map<String, List<PhysicsTableDTO>> tableListMap = getTableListMap(list);
        Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnMap = getColumnMap(list);
        Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnTypeMap = getColumnTypeMap(list);
        Map<String, Map<String, Map<String, List<String[]>>>> pathMap = getPathMap(list);
        Map<String, Map<String, String>> labelMap = getLabelMap(list);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            List<PhysicsTableDTO> list2 = tableListMap.get(str);
            if (list2 != null) {
                Map<String, Map<String, PhysicsColumnDTO>> map = columnMap.get(str);
                Map<String, Map<String, PhysicsColumnDTO>> map2 = columnTypeMap.get(str);
                Map<String, Map<String, List<String[]>>> map3 = pathMap.get(str);
                int size2 = list2.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    String tableName = list2.get(i2).getTableName();
                    // Every report must have a label map containing each of its tables. The label
                    // is the table's type, and it is also written into each column.
                    String str2 = labelMap.get(str).get(tableName);
                    Map<String, PhysicsColumnDTO> map4 = map.get(tableName);
                    Map<String, PhysicsColumnDTO> hashMap = new HashMap();
                    // Only type "3" tables take dataKey and dataFormat from the column group map.
                    // For other types the empty map makes the copy below do nothing.
                    if ("3".equals(str2)) {
                        hashMap = map2.get(tableName);
                    }
                    Map<String, List<String[]>> map5 = map3.get(tableName);
                    if (map5 != null) {
                        // fillPaths pads map5 in place, and map5 is the map held in pathCache, so
                        // the padding stays there for later getPathMap calls.
                        fillPaths(map5, str2);
                        // Only tables that have path entries get their columns typed and given
                        // rows. Columns of other tables keep their values from the query.
                        for (String str3 : map4.keySet()) {
                            PhysicsColumnDTO physicsColumnDTO = map4.get(str3);
                            physicsColumnDTO.setColumnType(str2);
                            if (map5.containsKey(str3)) {
                                physicsColumnDTO.setCellRows(map5.get(str3));
                            }
                            if (hashMap.containsKey(str3)) {
                                PhysicsColumnDTO physicsColumnDTO2 = hashMap.get(str3);
                                physicsColumnDTO.setDataKey(physicsColumnDTO2.getDataKey());
                                physicsColumnDTO.setDataFormat(physicsColumnDTO2.getDataFormat());
                            }
                        }
                    }
                }
            } else {
                // A report without a table list aborts the whole batch, so mergedColumnCache gets
                // nothing from it. The lookups above stay cached, and columns already typed in
                // this loop keep their changes.
                throw new ThtfException("请检查规则书写是否有误！");
            }
        }
        // The returned map comes from getColumnMap, so the column objects changed above are the
        // same instances held in columnCache. Those changes therefore show in columnCache as well
        // as in mergedColumnCache.
        return columnMap;
    }

    private static void fillPaths(Map<String, List<String[]>> map, String str) {
        List arrayList = new ArrayList();
        // This collects the distinct second elements across all columns, in first-seen order.
        // Label "1" tables skip the padding.
        for (String str2 : map.keySet()) {
            List<String[]> list = (List) map.get(str2);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String str3 = ((String[]) list.get(i))[1];
                if (!arrayList.contains(str3)) {
                    arrayList.add(str3);
                }
            }
        }
        if (!"1".equals(str)) {
            appendPaths(map, arrayList);
        }
    }

    // gives every column an entry for each second element it lacks, then re-sorts its entries
    private static void appendPaths(Map<String, List<String[]>> map, List<String> list) {
        for (String str : map.keySet()) {
            List<String[]> list2 = (List) map.get(str);
            int size = list.size();
            int size2 = list2.size();
            // Each column's list must be non-empty, because its first entry's first element is
            // reused in every added entry. For example, if A has {x,"1"},{x,"2"} and B has
            // {y,"1"}, then B gains {y,"2"}.
            String str2 = ((String[]) list2.get(0))[0];
            List arrayList = new ArrayList();
            for (int i = 0; i < size; i++) {
                String str3 = (String) list.get(i);
                boolean z = false;
                int i2 = 0;
                while (true) {
                    if (i2 >= size2) {
                        break;
                    } else if (str3.equals(((String[]) list2.get(i2))[1])) {
                        z = true;
                        break;
                    } else {
                        i2++;
                    }
                }
                if (!z) {
                    arrayList.add(new String[]{str2, str3});
                }
            }
            if (arrayList != null && arrayList.size() > 0) {
                list2.addAll(arrayList);
                Collections.sort(list2, new ElementIndexComparator());
            }
        }
    }

    public static Map<String, Map<String, Map<String, Map<String, List<CellDataDTO>>>>> getAuditData(String str, Map<String, List<String>> map, String str2, String str3, Map<String, Boolean> map2, List<String> list, BaseRuleVerifier baseRuleVerifier) throws ThtfException {
        HashMap hashMap = new HashMap();
        Map<String, List<Map<String, Object>>> queryVerifyData2 = dataSource.queryVerifyData(str, map, str2, str3, map2);
        // An empty query result is an error rather than an empty map.
        if (queryVerifyData2.size() == 0) {
            throw new ThtfException("审核取数为空，请检查数据存储是否正确！");
        }
        groupAuditRows(queryVerifyData2, hashMap, baseRuleVerifier);
        return hashMap;
    }

    private static void groupAuditRows(Map<String, List<Map<String, Object>>> map, Map<String, Map<String, Map<String, Map<String, List<CellDataDTO>>>>> map2, BaseRuleVerifier baseRuleVerifier) throws ThtfException {
        for (String str : map.keySet()) {
            List<Map<String, Object>> list = map.get(str);
            // The key needs at least six ":"-separated parts. Part 0 selects the merged columns,
            // parts 0 to 2 form the outer key, part 3 names the table, part 4 is the layout passed
            // to fillCells and part 5 is the second-level key. An optional part 6 may switch on
            // DCDXXTM grouping.
            String[] split = str.split(":");
            String str2 = split[0];
            String str3 = split[1];
            String str4 = split[2];
            String str5 = split[3];
            // columns are looked up without the "_Y" suffix, while the result stays keyed by the full name
            String tableName;
            if (str5.endsWith("_Y")) {
                tableName = str5.substring(0, str5.length() - 2);
            } else {
                tableName = str5;
            }
            String str6 = split[4];
            String str7 = split[5];
            String str8 = null;
            if (split.length >= 7) {
                str8 = split[6];
            }
            String formatKey = baseRuleVerifier.formatKey(str2, str3, str4);
            // When formatKey yields the literal "null@null", part 0 alone is used as the outer
            // key.
            if ("null@null".equals(formatKey)) {
                formatKey = str2;
            }
            Map<String, Map<String, Map<String, List<CellDataDTO>>>> map3 = map2.containsKey(formatKey) ? map2.get(formatKey) : new HashMap();
            if (!map2.containsKey(formatKey)) {
                map2.put(formatKey, map3);
            }
            // With the all-value marker, the second-level key becomes part 5 + "@" + marker, so
            // grouped rows never mix with ungrouped rows under the same part 5.
            if (StringUtils.isNotEmpty(str8) && VerifyConstants.xmAllValue.equals(str8)) {
                str7 = str7 + "@" + str8;
            }
            Map<String, Map<String, List<CellDataDTO>>> map4 = map3.containsKey(str7) ? map3.get(str7) : new HashMap();
            if (!map3.containsKey(str7)) {
                map3.put(str7, map4);
            }
            Map<String, List<CellDataDTO>> hashMap = map4.containsKey(str5) ? (Map) map4.get(str5) : new HashMap();
            if (!map4.containsKey(str5)) {
                map4.put(str5, hashMap);
            }
            // mergedColumnCache must already hold this report's columns, through getMergedColumns
            // or loadAll. Nothing is loaded on demand here.
            Map map5 = (Map) mergedColumnCache.get(str2);
            Map map6 = (Map) map5.get(tableName);
            if (StringUtils.isNotEmpty(str8) && VerifyConstants.xmAllValue.equals(str8)) {
                // rows are handled in groups sharing the same DCDXXTM value
                ArrayList arrayList = new ArrayList();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Every row must carry a non-null DCDXXTM. Groups keep the order in which each
                    // value first appears.
                    String obj = ((Map) list.get(i)).get("DCDXXTM").toString();
                    if (!arrayList.contains(obj)) {
                        arrayList.add(obj);
                    }
                }
                List<List<Map<String, Object>>> arrayList2 = new ArrayList();
                int size2 = arrayList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    String str9 = (String) arrayList.get(i2);
                    List<Map<String, Object>> arrayList3 = new ArrayList();
                    int size3 = list.size();
                    for (int i3 = 0; i3 < size3; i3++) {
                        Map<String, Object> map7 = list.get(i3);
                        if (str9.equals(map7.get("DCDXXTM").toString())) {
                            arrayList3.add(map7);
                        }
                    }
                    arrayList2.add(arrayList3);
                }
                int size4 = arrayList2.size();
                for (int i4 = 0; i4 < size4; i4++) {
                    fillCells(hashMap, map6, tableName, str6, (List) arrayList2.get(i4), true);
                }
            } else {
                fillCells(hashMap, map6, tableName, str6, list, false);
            }
        }
    }

    private static void fillCells(Map<String, List<CellDataDTO>> map, Map<String, PhysicsColumnDTO> map2, String str, String str2, List<Map<String, Object>> list, boolean z) throws ThtfException {
        List buildCells;
        int i;
        // Layout "1" builds flat cells and "3" and "4" place LINE_NO after the last path row.
        // Layout "2" indexes the path rows by LINE_NO. Any other value adds no cells.
        if ("1".equals(str2)) {
            buildCells = buildCells(list, map2, z);
            if (buildCells != null) {
                addCells(map, buildCells);
            }
        } else if ("3".equals(str2) || "4".equals(str2)) {
            buildCells = buildCellRows(list, map2, false, z);
            if (buildCells != null) {
                int size = buildCells.size();
                for (i = 0; i < size; i++) {
                    addCells(map, (List) buildCells.get(i));
                }
            }
        } else if ("2".equals(str2)) {
            buildCells = buildCellRows(list, map2, true, z);
            if (buildCells != null) {
                int size = buildCells.size();
                for (i = 0; i < size; i++) {
                    addCells(map, (List) buildCells.get(i));
                }
            }
        }
    }

    private static void addCells(Map<String, List<CellDataDTO>> map, List<CellDataDTO> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CellDataDTO cellDataDTO = list.get(i);
            String formatCode = cellDataDTO.getFormatCode();
            // Cells of this column always get fill color "-1", overriding whatever the path row
            // set.
            if ("DIRECTORY_ENTRY_NAME".equals(formatCode)) {
                cellDataDTO.setFillColor("-1");
            }
            // Cells collect per column name across all rows and groups, in the order they are
            // added.
            List arrayList = map.containsKey(formatCode) ? map.get(formatCode) : new ArrayList();
            if (!map.containsKey(formatCode)) {
                map.put(formatCode, arrayList);
            }
            arrayList.add(cellDataDTO);
        }
    }

    /**
     * When z is true, LINE_NO indexes the path rows; when false, it is added to the last row. An
     * empty row list returns null.
     */
    private static List<List<CellDataDTO>> buildCellRows(List<Map<String, Object>> list, Map<String, PhysicsColumnDTO> map, boolean z, boolean z2) throws ThtfException {
        if (!list.isEmpty()) {
            List<List<CellDataDTO>> arrayList = new ArrayList();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Map<String, Object> map2 = list.get(i);
                // Null or empty rows are skipped and add no row list.
                if (map2 != null && !map2.isEmpty()) {
                    String str = (String) map2.get("TJJG");
                    String str2 = (String) map2.get("TJJGJB");
                    String str3 = (String) map2.get("DCDXXTM");
                    Object obj = map2.get("LINE_NO");

                    Double valueOf;
                    // Only String, BigDecimal and Double are read. Any other type, Integer and
                    // Long included, leaves LINE_NO null and the row is rejected.
                    if (obj instanceof String) {
                        valueOf = Double.parseDouble(obj.toString());
                    } else if (obj instanceof BigDecimal) {
                        valueOf = ((BigDecimal) obj).doubleValue();
                    } else if (obj instanceof Double) {
                        valueOf = (Double) obj;
                    } else {
                        valueOf = null;
                    }

                    if (valueOf == null) {
                        throw new ThtfException("LINE_NO为空，请检查数据存储是否正确！");
                    }
                    List<CellDataDTO> arrayList2 = new ArrayList();
                    for (String str4 : map2.keySet()) {
                        if (map.containsKey(str4)) {
                            PhysicsColumnDTO physicsColumnDTO = (PhysicsColumnDTO) map.get(str4);
                            CellDataDTO cellDataDTO = new CellDataDTO();
                            copyCellFields(map2, str4, physicsColumnDTO, cellDataDTO, str, str2, str3, z2);
                            List cellRows = physicsColumnDTO.getCellRows();
                            if (cellRows != null && !cellRows.isEmpty()) {
                                // LINE_NO either indexes the column's rows or is added to the last row's number
                                String[] strArr;
                                if (z) {
                                    // Indexed mode treats LINE_NO as a zero-based row index and
                                    // drops any fraction, so 2.0 picks the third row. A value at
                                    // or past the row count throws IndexOutOfBoundsException.
                                    strArr = (String[]) (String[]) cellRows.get(valueOf.intValue());
                                    cellDataDTO.setFillColor(strArr[0]);
                                    cellDataDTO.setPrefix(strArr[1]);
                                } else {
                                    strArr = (String[]) (String[]) cellRows.get(cellRows.size() - 1);
                                    cellDataDTO.setFillColor(strArr[0]);
                                    // Offset mode needs the last row's second element to be
                                    // integer text. For example, last row {"c", "12"} with LINE_NO
                                    // 3 gives prefix "15".
                                    cellDataDTO.setPrefix(String.valueOf(Integer.parseInt(strArr[1]) + valueOf.intValue()));
                                }
                            }
                            cellDataDTO.setDisplayValue((String) map2.get("CARALOG_CODE"));
                            cellDataDTO.setUnitName((String) map2.get("CODE"));
                            arrayList2.add(cellDataDTO);
                        }
                    }
                    arrayList.add(arrayList2);
                }
            }
            return arrayList;
        }
        return null;
    }

    private static List<CellDataDTO> buildCells(List<Map<String, Object>> list, Map<String, PhysicsColumnDTO> map, boolean z) {
        if (!list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Map<String, Object> map2 = list.get(i);
                String str = (String) map2.get("TJJG");
                String str2 = (String) map2.get("TJJGJB");
                String str3 = (String) map2.get("DCDXXTM");
                for (String str4 : map2.keySet()) {
                    if (map.containsKey(str4)) {
                        CellDataDTO cellDataDTO = new CellDataDTO();
                        PhysicsColumnDTO physicsColumnDTO = (PhysicsColumnDTO) map.get(str4);
                        copyCellFields(map2, str4, physicsColumnDTO, cellDataDTO, str, str2, str3, z);
                        List cellRows = physicsColumnDTO.getCellRows();
                        if (cellRows != null && !cellRows.isEmpty()) {
                            // Every row takes its fill color and prefix from the column's first
                            // path row.
                            cellDataDTO.setFillColor((String) ((String[]) cellRows.get(0))[0]);
                            cellDataDTO.setPrefix((String) ((String[]) cellRows.get(0))[1]);
                        }
                        arrayList.add(cellDataDTO);
                    }
                }
            }
            return arrayList;
        }
        return null;
    }

    private static void copyCellFields(Map<String, Object> map, String str, PhysicsColumnDTO physicsColumnDTO, CellDataDTO cellDataDTO, String str2, String str3, String str4, boolean z) {
        Object obj = map.get(str);
        // This local hides the static data access field; it holds the column's data source value.
        // Numbers are turned into Double. A number of another class, such as Long, leaves the cell
        // value unset, and so does any data source other than these two.
        String dataSource = physicsColumnDTO.getDataSource();
        if (VerifyConstants.twoValue.equals(dataSource)) {
            cellDataDTO.setCellValue(obj);
        } else if (VerifyConstants.numberTypeValue.equals(dataSource)) {
            if (obj instanceof BigDecimal) {
                cellDataDTO.setCellValue(Double.valueOf(((BigDecimal) obj).doubleValue()));
            } else if (obj instanceof Double) {
                cellDataDTO.setCellValue((Double) obj);
            } else if (obj instanceof Integer) {
                cellDataDTO.setCellValue(Double.valueOf(Double.parseDouble(obj.toString())));
            }
        }
        cellDataDTO.setComment(str2);
        cellDataDTO.setRemark(str3);
        cellDataDTO.setMerged(z);
        // Grouped cells carry DCDXXTM as font name, ungrouped ones as border style.
        if (z) {
            cellDataDTO.setFontName(str4);
        } else {
            cellDataDTO.setBorderStyle(str4);
        }
        cellDataDTO.setRawValue(physicsColumnDTO.getColumnName());
        cellDataDTO.setAlignment(physicsColumnDTO.getColumnType());
        cellDataDTO.setFormatCode(str);
        cellDataDTO.setSuffix(physicsColumnDTO.getDataSource());
    }

    /**
     * Each map is cleared before being replaced, so references taken earlier, through getRuleMaps
     * or the public fields, are emptied too. dictValueCache, questionsByGroup, questionsByKey,
     * questionList and the data access are left as they are.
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

    public static List<String> loadAll() throws ThtfException {
        try {
            List<String> queryReportIdList2 = getDataSource().queryReportIdList();
            int size = queryReportIdList2.size();
            for (int i = 0; i < size; i++) {
                getFieldNames(queryReportIdList2.get(i));
            }
            // Paths, columns and column types load before getMergedColumns, so loadPhysicsData
            // finds them cached. The label map also loads inside that call, which makes the later
            // getLabelMap a cache hit.
            getPathMap(queryReportIdList2);
            getColumnMap(queryReportIdList2);
            getColumnTypeMap(queryReportIdList2);
            Map<String, List<PhysicsTableDTO>> tableListMap = getTableListMap(queryReportIdList2);
            for (String str : tableListMap.keySet()) {
                List<PhysicsTableDTO> list = tableListMap.get(str);
                int size2 = list.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    getDictionary(list.get(i2).getTableName());
                }
            }
            getPdMap(queryReportIdList2);
            getMergedColumns(queryReportIdList2);
            getLabelMap(queryReportIdList2);
            getXmFlags(queryReportIdList2);
            return queryReportIdList2;
        } catch (ThtfException e) {
            e.printStackTrace();
            throw new ThtfException("初始化审核数据发生异常！");
        }
    }
}
