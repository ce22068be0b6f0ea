/*
 * Starts ReportService with each of its four commands against the demo database and checks the
 * visible effect of each. These are the preference flags after init, the batch-verify result, a
 * progress broadcast from verify all, and the attached common database after close. The commands
 * run in sequence inside one test, and await polls for those that finish on their own threads.
 */
package com.jalroria.android.reportplugin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportplugin.DemoHost;

import init.rules.RuleInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * ReportService 的四个命令在演示库上各自给出结果。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Demo data is installed first, and the database object is built last. The test then reads
        // through AppDatabase.getInstance.
        DemoHost.install(app);
        Constants.initAppFileConfig(app);
        new AppDatabase(app, Constants.DIR_PATH_DATABASE, Constants.FILE_NAME_DATABASE);
    }

    private void start(String command, Bundle extras) {
        Intent intent = new Intent(app, ReportService.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The command is put after the extras, so a VERIFYANDSKIP_KEY inside the extras cannot
        // override it.
        intent.putExtra("VERIFYANDSKIP_KEY", command);
        // Creates a fresh service on each call and delivers one start command with flags 0 and
        // start id 1.
        Robolectric.buildService(ReportService.class, intent).create().startCommand(0, 1);
    }

    /** ALLVERIFY and DCDX_BATCHVERIFY run on their own threads */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Checks for up to 600 rounds of 50 ms, about 30 seconds, idling the main looper between
        // checks. The final assertion fails the test if the condition never held.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void eachCommandGivesItsResult() throws Exception {
        SharedPreferences prefs = Constants.getSharedPreferences(app);

        // init: caches built from the demo rules, flags written
        RuleInitializer.auditRuleStatus.clear();
        // The audit status map was cleared just before this, so the later wait on DD8BEEDA0 can
        // only succeed once this init's load has run.
        start("VERIFYANDSKIPINIT", null);
        // Init stores -1 as the rule count; the default of 0 would mean the key was never written.
        assertEquals(-1, prefs.getInt("REPORT_VERIFYANDSKIP_RULECOUNT_FROMDB_KEY", 0));
        assertTrue(prefs.getBoolean("keyPrefsInitVerfiy", false));
        await(() -> Boolean.TRUE.equals(RuleInitializer.auditRuleStatus.get("DD8BEEDA0")));

        // batch verify of the demo object: the result lands in the preferences
        ContentValues dcdx = new ContentValues();
        // These four fields name the same demo object and period that the screen tests use.
        dcdx.put("DCTYPE", "XZH");
        dcdx.put("ZZJGDM", "440304004034009003");
        dcdx.put("DCDXXTM", "440304004034009003");
        dcdx.put("BGQ", "201901YY");
        Bundle bundle = new Bundle();
        bundle.putParcelable("DCDX_KEY", dcdx);
        start("DCDX_BATCHVERIFY", bundle);
        // KEY_BATCH_VERIFY marks completion, and only after it is set is the result flag read.
        await(() -> prefs.getBoolean(Constants.KEY_BATCH_VERIFY, false));
        assertTrue(prefs.getBoolean(Constants.KEY_BATCH_VERIFY_RESULT, false));

        // verify all: one progress broadcast per object group
        start("ALLVERIFY", null);
        // Only the first broadcast is inspected; it must carry the update action and the
        // data-audit message.
        await(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.jalroria.android_plugin_updatedcdx.broadcast", sent.get(0).getAction());
        assertEquals("数据审核", sent.get(0).getStringExtra("ALLVERIFY_MESSAGE"));

        // close: the database comes back open with the common database attached as B
        start("CLOSE_DB", null);
        // The query succeeds only if a database is attached under the name B. moveToFirst is true
        // for any COUNT result.
        Cursor c = AppDatabase.getInstance().getDatabase().rawQuery("SELECT COUNT(*) FROM B.MV_CJ_XZQH_SJ", null);
        assertTrue(c.moveToFirst());
        c.close();
    }
}
