/*
 * Holds two static maps of jump-term data; the only operation here empties both, and
 * RuleCache.reloadRules calls it during a full reload.
 */
package cache.rules;

import com.jalroria.branefen.common.model.JumpTermDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跳转条件缓存
 */
public final class JumpTermCacheHolder
{
    private static Map<String, List<String>> jumpTermNames = new HashMap();
    private static Map<String, Map<String, List<JumpTermDTO>>> jumpTermsByRule = new HashMap();

    public static void clearCaches()
    {
        jumpTermsByRule.clear();
        jumpTermNames.clear();
    }
}
