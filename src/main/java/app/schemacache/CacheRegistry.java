/*
 * Holds process-wide static cache maps and resets all of them through clearAll.
 */
package app.schemacache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheRegistry {

    public static Map ruleCache = new HashMap();
    public static Map codeCache = new HashMap();
    public static Map itemCache = new HashMap();
    public static Map itemIndex = new HashMap();
    public static Map<String, List> listCache = new HashMap<>();
    public static Map<String, List> listIndex = new HashMap<>();
    public static Map<String, Map> mapCache = new HashMap<>();

    /**
     * The rule, code, item and item-index maps are emptied before being replaced, so code that
     * still holds an old map sees it empty. The list, list-index and map caches are only replaced,
     * so old references keep their entries.
     */
    public static void clearAll() {
        clearTableCaches();
        clearColumnCaches();
        listCache = new HashMap<>();
        listIndex = new HashMap<>();
        mapCache = new HashMap<>();
    }

    private static void clearTableCaches() {
        ruleCache.clear();
        ruleCache = new HashMap();
        codeCache.clear();
        codeCache = new HashMap();
    }

    private static void clearColumnCaches() {
        itemCache.clear();
        itemIndex.clear();
        itemCache = new HashMap();
        itemIndex = new HashMap();
    }
}
