/*
 * Static string map, shared across the process, from a generated function name to its script.
 */
package mapping;

import java.util.HashMap;
import java.util.Map;

public class ReplacementMap {
    private static Map<String, String> replacements = new HashMap<String, String>();

    public static void put(String key, String value) {
        // A later put under the same key replaces the earlier script.
        replacements.put(key, value);
    }

    /**
     * The value stored under key, or null.
     */
    public static String get(String key) {
        return replacements.get(key);
    }
}
