/*
 * Runs in the background to fill the audit-rule cache for one report, calling RuleCache.getRules
 * twice, once per category. It then marks the report done in RuleInitializer.auditRuleStatus.
 * replace changes the flag only while initAuditRules still holds the key, and it runs even when
 * loading failed.
 */
package init.rules;

import android.util.Log;

import com.jalroria.core.exception.ThtfException;

import java.util.ArrayList;

final class AuditRuleLoader implements Runnable {

    /**
     * 报表的id
     */
    final String reportId;

    AuditRuleLoader(String reportId) {
        this.reportId = reportId;
    }

    @Override
    public void run() {
        try {
            // 初始化审核规则缓存（"0" 与 "1" 两类）
            app.verify.cache.RuleCache.getRules(null, reportId, "1", "0", new ArrayList<String>());
            Log.i("\u521d\u59cb\u5316\u89c4\u5219", "aaa");
            app.verify.cache.RuleCache.getRules(null, reportId, "1", "1", new ArrayList<String>());
            Log.i("\u521d\u59cb\u5316\u89c4\u5219", "bbb");
        } catch (ThtfException re) {
            // A second exception with a fixed message is thrown and caught here at once, so only
            // stack traces are printed and nothing escapes run.
            re.printStackTrace();
            try {
                throw new ThtfException("\u521d\u59cb\u5316\u5ba1\u6838\u89c4\u5219\u5217\u8868\u53d1\u751f\u5f02\u5e38\uff01");
            } catch (ThtfException e) {
                e.printStackTrace();
            }

        }
        //设置标识位为true
        RuleInitializer.auditRuleStatus.replace(reportId, true);
    }
}
