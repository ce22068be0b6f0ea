/*
 * Starts one background loader thread per report and tracks its progress in a shared concurrent
 * map. The flag is false while loading and true once the loader finishes, whether or not loading
 * succeeded.
 */
package init.rules;

import app.verify.cache.RuleCache;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 规则初始化
 */

public class RuleInitializer extends RuleCache {
    /**
     * Keyed by report id. Each init call clears the map first, so loaders still running from an
     * earlier batch find no key and their replace changes nothing.
     */
    public static ConcurrentHashMap<String, Boolean> jumpRuleStatus = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, Boolean> auditRuleStatus = new ConcurrentHashMap<>();

    /**
     * 初始化跳转规则列表
     *
     * @param reportIds 报表的id列表
     */
    public static void initJumpRules(List<String> reportIds) {
        jumpRuleStatus.clear();
        // A duplicate id resets its flag to false and starts a second loader.
        for (String reportId : reportIds) {
            jumpRuleStatus.put(reportId, false);
            new Thread(new JumpRuleLoader(reportId)).start();
        }
    }

    /**
     * 初始化审核规则的分类列表
     *
     * @param reportCodes 报表的ReportCode列表
     */
    public static void initAuditRules(List<String> reportCodes) {
        auditRuleStatus.clear();
        for (String reportCode : reportCodes) {
            auditRuleStatus.put(reportCode, false);
            new Thread(new AuditRuleLoader(reportCode)).start();
        }
    }
}
