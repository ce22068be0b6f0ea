/*
 * Runs the verification engine against the demo database from DemoHost. The runs cover a
 * single-report audit, the same audit after a data fix, an audit that fails on a worker thread,
 * and a batch audit of one survey object. Before each test the demo database is opened and
 * RuleCache cleared. Results reach the test through listener callbacks. The test then reads what
 * the engine wrote: error rows in CJ_CW_CWSJ, their locating rows in CJ_CW_CWDW, and the fill
 * state TBZT in TB_TBQK.
 */
package mirenor.callback;

import com.jalroria.android.reportplugin.DemoHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.verify.cache.RuleCache;

/**
 * 审核一张报表、套表审核一个调查对象：演示对象 440304004034009003 的 GDSD002 表，
 * 规则 DD8BEEDA0S1 通过，DD8BEEDA0S2（家庭年收入）不通过。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyEngineTest {

    /**
     * The same object code serves as source and target of the audit and as the key in every check
     * query.
     */
    private static final String DCDXXTM = "440304004034009003";


    private SQLiteDatabase db;

    @Before
    public void openDemo() throws Exception {
        db = DemoHost.openDatabase(RuntimeEnvironment.getApplication());
        RuleCache.clearCaches();
    }

    /**
     * Returns the first column of the first row as text, or null when no row matches; that is why
     * COUNT(*) and TBZT are compared as strings such as "0" and "3".
     */
    private String scalar(String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Collects the first column of every row in query order.
     */
    private List<String> column(String sql, String... args) {
        List<String> values = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args);
        while (c.moveToNext()) {
            values.add(c.getString(0));
        }
        c.close();
        return values;
    }

    /** 报表界面打开演示报表时设置的审核参数（ReportInitDCDXDataLogic.setVerifyAndSkipCommonParams） */
    private VerifyAndSkipCommonDTO demoReport() {
        VerifyAndSkipCommonDTO dto = VerifyAndSkipCommonDTO.getInstance();
        dto.setReportInfo("GDSD002", "DD8BEEDA0", "短表户");
        // Audits the annual period 201901YY with the demo object as both source and target.
        dto.setSourceAndTarget("201901YY", "", DCDXXTM, DCDXXTM);
        dto.setQueryPath("verify");
        dto.setQueryName("zd");
        dto.updateSkipState("1", "1", "2");
        dto.setSkipPassed(true);
        dto.initMaps();
        return dto;
    }

    @Test
    public void auditWritesTheFailingRulesErrorsAndMarksTheReport() throws Exception {
        final List<CwxxDTO> errors = new ArrayList<>();
        // A one-element array lets the anonymous listener hand the message back, since captured
        // locals must be effectively final.
        final String[] message = new String[1];
        // With the flag true the assertions follow start() directly, so they rely on the listener
        // having run before start() returns; the worker-thread test passes false and waits
        // instead.
        VerifyEngine.getInstance().start(getClass().getClassLoader(), demoReport(), new VerifyResultListener() {
            @Override
            public void onDoVerifyResult(List<CwxxDTO> list, String text) {
                errors.addAll(list);
                message[0] = text;
            }
        }, true, db);

        // 只有不通过的规则有错误，错误行及其定位行写入库中
        assertEquals("未通过审核", message[0]);
        assertTrue(!errors.isEmpty());
        for (CwxxDTO error : errors) {
            assertEquals("DD8BEEDA0S2", error.getRuleId());
        }
        // Only the failing rule may have error rows for the object.
        assertEquals(Set.of("DD8BEEDA0S2"), new HashSet<>(column("SELECT GZID FROM CJ_CW_CWSJ WHERE DWXTM = ?", DCDXXTM)));
        // CWID links the error row to its locating rows in CJ_CW_CWDW.
        String cwid = scalar("SELECT CWID FROM CJ_CW_CWSJ WHERE GZID = 'DD8BEEDA0S2'");
        assertTrue(Integer.parseInt(scalar("SELECT COUNT(*) FROM CJ_CW_CWDW WHERE CWID = ?", cwid)) > 0);
        // 未通过审核：TBZT 为 TBZT_BC_SHBTG
        assertEquals("3", scalar("SELECT TBZT FROM TB_TBQK WHERE BH = 'GDSD002' AND DCDXXTM = ?", DCDXXTM));

        // 数据改正后再审核，错误行被删除，报表标为通过
        db.execSQL("UPDATE D2020_000000_R101_1 SET H9 = '5000' WHERE DCDXXTM = ?", new Object[]{DCDXXTM});
        // Cleared so that only the second run's errors are counted.
        errors.clear();
        VerifyEngine.getInstance().start(getClass().getClassLoader(), demoReport(), new VerifyResultListener() {
            @Override
            public void onDoVerifyResult(List<CwxxDTO> list, String text) {
                errors.addAll(list);
                message[0] = text;
            }
        }, true, db);
        assertEquals("已通过审核", message[0]);
        assertTrue(errors.isEmpty());
        // After the passing run, no error rows remain for the object, and TBZT moves from "3" to
        // "2".
        assertEquals("0", scalar("SELECT COUNT(*) FROM CJ_CW_CWSJ WHERE DWXTM = ?", DCDXXTM));
        assertEquals("2", scalar("SELECT TBZT FROM TB_TBQK WHERE BH = 'GDSD002' AND DCDXXTM = ?", DCDXXTM));
    }

    @Test
    public void aFailedAuditOnAWorkerThreadStillAnswersTheListener() throws Exception {
        // GDSD004 的报表 DD8BEEDA2 未登记，审核时出错
        VerifyAndSkipCommonDTO dto = demoReport();
        // Swaps in a report number and code that the demo data has not registered, so the audit
        // fails.
        dto.setReportInfo("GDSD004", "DD8BEEDA2", "人员表");
        // With false the listener may answer on another thread; the 10-second await bounds the
        // wait and fails the test if the listener is never called.
        final CountDownLatch answered = new CountDownLatch(1);
        final String[] message = new String[1];
        VerifyEngine.getInstance().start(getClass().getClassLoader(), dto, new VerifyResultListener() {
            @Override
            public void onDoVerifyResult(List<CwxxDTO> list, String text) {
                message[0] = text;
                answered.countDown();
            }
        }, false, db);

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals("审核失败", message[0]);
    }

    @Test
    public void batchVerifyVerifiesEachFilledTableOfTheObject() {
        final List<String> verifiedTables = new ArrayList<>();
        final List<String> endMessages = new ArrayList<>();
        // Describes the survey object to the batch task: type, the object code under both ZZJGDM
        // and DCDXXTM, and table number.
        ContentValues dcdx = new ContentValues();
        dcdx.put("DCTYPE", "XZH");
        dcdx.put("ZZJGDM", DCDXXTM);
        dcdx.put("DCDXXTM", DCDXXTM);
        dcdx.put("BH", "GDSD002");
        // The assertions run right after verifyAll, so they expect every callback to have happened
        // before it returns.
        new CachedVerifyTask("4", db, "verify", "db").verifyAll(getClass().getClassLoader(), dcdx, new BatchVerifyListener() {
            @Override
            public void recordVerifyResultLog(String reportNo, List<CwxxDTO> errors) {
                // Called once per table that was actually verified.
                verifiedTables.add(reportNo);
            }

            @Override
            public void reportBatchVerifyResult(List<CwxxDTO> errors, String message, boolean success) {
                // Message and flag are joined into one string, so "套表审核结束true" means that message
                // with success true.
                endMessages.add(message + success);
            }
        });

        // GDSD003 尚未填报（TBZT 为 0），不审核
        assertEquals(List.of("GDSD002"), verifiedTables);
        assertEquals(List.of("套表审核结束true"), endMessages);
        // The batch reports success true, yet GDSD002 ends with TBZT "3", the value the single
        // audit gave on failure.
        assertEquals("3", scalar("SELECT TBZT FROM TB_TBQK WHERE BH = 'GDSD002' AND DCDXXTM = ?", DCDXXTM));
    }
}
