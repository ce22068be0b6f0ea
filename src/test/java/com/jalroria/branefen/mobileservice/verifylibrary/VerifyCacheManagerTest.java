/*
 * Warms the rule caches from the demo database through VerifyCacheManager.initCache. It then
 * checks that the rule maps, the load status for report DD8BEEDA0 and the table dictionary were
 * filled. Loading runs on background threads, so awaitLoaders polls the status maps before any
 * assertion.
 */
package com.jalroria.branefen.mobileservice.verifylibrary;

import com.jalroria.android.reportplugin.DemoHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.verify.runtime.model.RuleDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.verify.cache.RuleCache;
import init.rules.RuleInitializer;

/**
 * 规则缓存预热（VerifyCacheManager.initCache → RuleInitializer）填好审核与跳转两类规则缓存。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyCacheManagerTest {


    /** 每个报表一个加载线程，全部结束时返回 */
    static void awaitLoaders() throws InterruptedException {
        // Waits up to 200 rounds of 50 ms, about 10 seconds, while any loader in either map is
        // still marked false. Empty maps end the wait at once, and a timeout returns silently,
        // leaving the assertions to fail.
        for (int i = 0; i < 200 && (RuleInitializer.jumpRuleStatus.containsValue(false)
                || RuleInitializer.auditRuleStatus.containsValue(false)); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void warmUpFillsTheAuditAndJumpRuleCaches() throws Exception {
        SQLiteDatabase db = DemoHost.openDatabase(RuntimeEnvironment.getApplication());
        // Clearing first keeps rules from earlier loads out of the map checks below.
        RuleCache.clearCaches();

        assertTrue(VerifyCacheManager.initCache(db, true, "verify", "zd"));
        awaitLoaders();

        assertTrue(RuleInitializer.auditRuleStatus.get("DD8BEEDA0"));
        assertTrue(RuleInitializer.jumpRuleStatus.get("DD8BEEDA0"));
        Map<String, Map<String, RuleDTO>> rules = RuleCache.getRuleMaps();
        // Each group key maps rule ids to rules. Group DD8BEEDA0_1_0 must hold exactly S1 and S2,
        // and DD8BEEDA0_7_0 only T3.
        assertEquals(Set.of("DD8BEEDA0S1", "DD8BEEDA0S2"), new TreeSet<>(rules.get("DD8BEEDA0_1_0").keySet()));
        assertEquals(Set.of("DD8BEEDA0T3"), new TreeSet<>(rules.get("DD8BEEDA0_7_0").keySet()));
        // 物理表与字段类型也已缓存
        assertEquals("1", RuleCache.getDictionary("CJCL.D2020_000000_R101_1").get("H3"));
    }
}
