/*
 * Runs in the background to fill the jump-rule cache for one report, once per category, and then
 * sets the report's flag in RuleInitializer.jumpRuleStatus. The flag is set even when loading
 * fails, and only if that key is still present.
 */
package init.rules;

import com.jalroria.core.exception.ThtfException;

import java.util.ArrayList;

/**
 * 描述: 初始化跳转规则列表
 */
final class JumpRuleLoader implements Runnable {
    /**
     * 报表的id
     */
    final String reportId;

    JumpRuleLoader(String reportId) {
        this.reportId = reportId;
    }

    @Override
    public void run() {
        try {
            // 初始化跳转规则缓存（"0" 与 "1" 两类）
            app.verify.cache.RuleCache.getRules(null, reportId, "7", "0", new ArrayList<String>());
            app.verify.cache.RuleCache.getRules(null, reportId, "7", "1", new ArrayList<String>());
        } catch (ThtfException re) {
            // The wrapper exception is thrown and caught immediately, so failures surface only as
            // printed stack traces.
            re.printStackTrace();
            try {
                throw new ThtfException("\u521d\u59cb\u5316\u8df3\u8f6c\u89c4\u5219\u5217\u8868\u53d1\u751f\u5f02\u5e38\uff01");
            } catch (ThtfException e1) {
                e1.printStackTrace();
            }
        }
        //设置标识位为true
        RuleInitializer.jumpRuleStatus.replace(reportId, true);
    }
}
