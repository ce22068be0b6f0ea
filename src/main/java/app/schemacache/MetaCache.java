/*
 * Process-wide static caches of report metadata. In the code here, only codeMaps is filled,
 * through loadCodeMap, which serves cached entries and fetches the rest in one batch from
 * RuleMetadataService. clearAll empties and replaces the maps it resets.
 */
package app.schemacache;

import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import com.jalroria.branefen.common.model.PhysicsTableDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import metadata.lookup.RuleMetadataService;

public class MetaCache {

    private static Map<String, List<PhysicsTableDTO>> tableCache = new HashMap<>();
    private static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnCache = new HashMap<>();
    private static Map<String, Map<String, Map<String, PhysicsColumnDTO>>> columnDetailCache = new HashMap<>();
    private static Map<String, Map<String, Map<String, List<String[]>>>> ruleCache = new HashMap<>();
    private static Map<String, Map<String, Map<String, List<PhysicsColumnDTO>>>> itemCache = new HashMap<>();
    private static Map<String, Map<String, Map<String, Map<String, List<String>>>>> nestedItemCache = new HashMap<>();
    public static Map<String, Map<String, String>> codeMaps = new HashMap<>();
    public static Map<String, String> codeStrings = new HashMap<>();
    public static Map<String, Map<String, Object>> objectMaps = new HashMap<>();

    /**
     * Copies cached codes into the result, gathers the uncached ones and requests them all from
     * RuleMetadataService in a single call, then stores the answer in both codeMaps and the
     * result. Example: for codes A and B with A cached, only B is fetched. A code the service
     * returns nothing for is absent from the result and is requested again on the next call.
     */
    public static Map<String, Map<String, String>> loadCodeMap(List<String> codes) {
        int size = codes.size();
        Map<String, Map<String, String>> dataMaps = new HashMap<>();
        List<String> unloaded = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String code = codes.get(i);
            if (!codeMaps.containsKey(code)) {
                unloaded.add(code);
            } else {
                Map<String, String> map = codeMaps.get(code);
                dataMaps.put(code, map);
            }
        }

        if (!unloaded.isEmpty()) {
            Map<String, Map<String, String>> maps = RuleMetadataService.getInstance().getRuleAttributes(unloaded);
            codeMaps.putAll(maps);
            dataMaps.putAll(maps);
        }

        return dataMaps;
    }

    /**
     * Each map is emptied before a new one is assigned, so code still holding an old instance,
     * such as a reference to the public codeMaps, sees it empty rather than holding stale entries.
     */
    public static void clearAll() {
        tableCache.clear();
        tableCache = new HashMap<>();
        columnCache.clear();
        columnCache = new HashMap<>();
        columnDetailCache.clear();
        columnDetailCache = new HashMap<>();
        ruleCache.clear();
        ruleCache = new HashMap<>();
        codeMaps.clear();
        codeMaps = new HashMap<>();
        codeStrings.clear();
        codeStrings = new HashMap<>();
        objectMaps.clear();
        objectMaps = new HashMap<>();
    }
}
