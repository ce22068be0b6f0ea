/*
 * Exercises MireNorDialog against the demo databases that DemoHost installs. The dialog lists an
 * object's tables and lets the user open, add, delete, batch-verify and sign them. setUp writes
 * one repeating-table row into TB_PDA_DCDX_REPORT straight into the SQLite file, closes it, then
 * opens the shared AppDatabase and an activity. The tests check results by querying TB_TBQK and
 * the household table through that database. After each action the tests call idle, which
 * alternates main-looper idling with short sleeps, so each step's database change is visible
 * before the next assertion.
 */
package com.jalroria.android.mireNorLibrary.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback2.DataCallback;
import app.resources.ViewIds;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.changeReport.logic.ChangeReportLogic;
import com.jalroria.android.reportplugin.DemoHost;
import com.jalroria.android.reportplugin.service.ReportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MireNorDialogTest {

    /**
     * The object code, used as both DCDXXTM and ZZJGDM and as the prefix of the repeating table's
     * member codes.
     */
    private static final String OBJECT = "440304004034009003";

    private File root;
    private AppDatabase db;
    private Activity activity;
    /**
     * Rows handed to onDataLoaded, in click order.
     */
    private final List<ContentValues> opened = new ArrayList<ContentValues>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        root = DemoHost.install(app);
        // 一张可多次新增的人员表（TABLE_TYPE 2，编码2位），演示数据里只有单表
        SQLiteDatabase sqlite = SQLiteDatabase.openDatabase(new File(root, "db/demo.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // CODE_LENGTH '2' means members are coded as the object code plus a two-digit sequence,
        // which is why the first added member is checked as OBJECT + "01".
        sqlite.execSQL("INSERT INTO TB_PDA_DCDX_REPORT (BH, REPORTID, DCTYPE, TABLE_ID, TABLE_TYPE, TABLE_LEVEL, MAIN_TB,"
                + " CODE_LENGTH, DESCRIBE, CN_DESCRIBE, COGNATE_FIELD) VALUES ('GDSD004', 'DD8BEEDA2', 'XZH', '100002',"
                + " '2', '1', '', '2', '人口', '人口', '')");
        // Closed before AppDatabase opens the database directory, so the inserted row is on disk
        // when the dialog reads it.
        sqlite.close();
        // Kept in a field because count and column query through it.
        db = new AppDatabase(app, new File(root, "db").getPath(), DemoHost.APP_NAME + ".db");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The object row the dialog opens with: its code as DCDXXTM and ZZJGDM, plus the period,
     * survey id and type that select its tables.
     */
    private ContentValues object() {
        ContentValues values = new ContentValues();
        values.put("DCDXXTM", OBJECT);
        values.put("ZZJGDM", OBJECT);
        values.put("BGQ", "201901YY");
        values.put("DCID", "ZSDC");
        values.put("DCTYPE", "XZH");
        return values;
    }

    /**
     * Twenty 50 ms sleeps, about one second in all, each preceded by an idle. The last idle
     * handles results posted during the final sleep. Background work slower than this would be
     * missed.
     */
    private void idle() {
        // 后台线程池的任务做完后，再处理主线程上的结果
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gathers, in depth-first layout order, the text of every TextView with id bh_zwms under the
     * view; the tests read table titles this way.
     */
    private List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getId() == ViewIds.bh_zwms) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Counts TB_TBQK rows that match the given WHERE text, which is appended to the query as is.
     */
    private long count(String where) {
        return db.queryRows("SELECT BH FROM TB_TBQK WHERE " + where, null).size();
    }

    @Test
    public void listsTheTablesAddsOneAndDeletesIt() {
        MireNorDialog dialog = new MireNorDialog(activity, object(), new DataCallback() {
            @Override
            public void onDataLoaded(ContentValues values) {
                opened.add(values);
            }

            @Override
            public void onMessage(String message) {
            }
        });
        dialog.show(activity.getFragmentManager(), "tables");
        // Lets the table list load before table_layout is read.
        idle();

        LinearLayout tables = (LinearLayout) dialog.getView().findViewById(ViewIds.table_layout);
        // 两张单表各一项，人员表一个表头
        assertEquals(3, tables.getChildCount());
        // Titles in layout order: the two single tables, then the repeating table's header.
        assertEquals("[第七次全国人口普查试点调查表(短表户), 第七次全国人口普查试点调查表(死亡人口), 人口]",
                texts(tables).toString());

        // 单表打开：行的值交给回调
        tables.getChildAt(0).performClick();
        // The first row's values reach onDataLoaded with its BH.
        assertEquals("GDSD002", opened.get(0).getAsString("BH"));

        // 表头的“+”新增一人，编码取下一个2位序号
        tables.setTag(app.resource.ViewIdResources.repeat_click, null);
        // The add button in the header on child 2 inserts one TB_TBQK row for GDSD004.
        tables.getChildAt(2).findViewById(ViewIds.input_new_btn).performClick();
        idle();
        // A two-digit first sequence gives OBJECT + "01", and the new record starts with TBZT '0'.
        assertEquals(1, count("BH = 'GDSD004' AND DCDXXTM = '" + OBJECT + "01' AND TBZT = '0'"));
        // Looked up again because the list is rebuilt after the add.
        tables = (LinearLayout) dialog.getView().findViewById(ViewIds.table_layout);
        LinearLayout items = (LinearLayout) tables.getChildAt(2).findViewById(ViewIds.xm_item_layout);
        assertEquals(1, items.getChildCount());
        // The member's title is built from the table's DESCRIBE text and the member's ordinal 1.
        assertTrue(texts(items).toString(), texts(items).contains("人口第1人"));

        // 长按删除，确认后记录去掉
        tables.setTag(app.resource.ViewIdResources.repeat_click, null);
        // A long click only asks for confirmation; the positive button below does the delete.
        items.getChildAt(0).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The member row is gone, while the object's own rows for its two single tables still
        // count 2.
        assertEquals(0, count("BH = 'GDSD004'"));
        assertEquals(2, count("DCDXXTM = '" + OBJECT + "'"));
    }

    @Test
    public void aFailedBatchVerifyIsToldOnTheMainThread() throws Exception {
        // 人员表有一人已填报，其报表（DD8BEEDA2）却未登记，审核这张表时出错：套表审核失败
        db.execSql("INSERT INTO TB_TBQK (BH, DCDXXTM, ZZJGDM, BGQ, TBZT) VALUES ('GDSD004', '" + OBJECT + "01', '" + OBJECT + "', '201901YY', '1')");
        // 报表界面打开过（ChangeReportLogic 的标记），套表审核按报表界面的一路报告结果
        ChangeReportLogic.changeReportViewFromReportActivity = true;
        // The callback overrides nothing, because this test only watches the service request and
        // the toast.
        MireNorDialog dialog = new MireNorDialog(activity, object(), new DataCallback() {
        });
        dialog.show(activity.getFragmentManager(), "tables");
        idle();

        // The action bar button leads to a started service intent rather than a result inside the
        // dialog.
        dialog.getView().findViewById(ViewIds.actionbar_button_text).performClick();
        Intent started = null;
        // Polled up to 50 times at 50 ms, since the intent is not necessarily recorded right after
        // the click.
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(50);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The request names the object-wide batch verify under VERIFYANDSKIP_KEY.
        assertEquals("DCDX_BATCHVERIFY", started.getStringExtra("VERIFYANDSKIP_KEY"));
        // 服务做套表审核，由它的回调写下结果
        Robolectric.buildService(ReportService.class, started).create().startCommand(0, 1);
        // Robolectric does not run started services. The service is therefore built by hand with
        // the captured intent and given one command, with flags 0 and start id 1. The toast is
        // then polled over up to ten idle rounds.
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
        }
        // The failure text has to arrive as a toast, which can only be shown from the main thread.
        assertEquals("套表审核失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads one column of the object's row in D2020_000000_R101_1. get(0) fails if the object has
     * no row there.
     */
    private String column(String name) {
        return db.queryRows("SELECT " + name + " FROM D2020_000000_R101_1 WHERE DCDXXTM = ?", new String[]{OBJECT})
                .get(0).getAsString(name);
    }

    @Test
    public void theSignBoardStoresTheSignatureInItsColumnAndDeletingClearsIt() throws Exception {
        // 演示数据的签名板配置：签名路径写入本户表的 H11；全部报表已填完才可签名
        db.execSql("UPDATE TB_TBQK SET TBZT = '2' WHERE BH = 'GDSD003'");
        // GDSD003 is marked TBZT '2' just above, so every report of the object counts as filled.
        MireNorDialog dialog = new MireNorDialog(activity, object(), new DataCallback() {
        });
        dialog.show(activity.getFragmentManager(), "tables");
        idle();

        View board = dialog.getView().findViewById(ViewIds.sign);
        assertEquals(View.VISIBLE, board.getVisibility());
        board.findViewById(ViewIds.button_sign).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        View dv = pad.findViewById(ViewIds.dv);
        // One stroke: down, move and up with the same downTime, at increasing event times, so the
        // pad has something drawn when save is pressed.
        long t = SystemClock.uptimeMillis();
        dv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        dv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 30, 0));
        dv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 30, 0));
        // Saving writes the image and stores its path in the column the board is configured for.
        pad.findViewById(ViewIds.write_name_savebutton).performClick();
        idle();

        // The name is B_, the object code, the period and the column H11, joined by underscores,
        // under thtfsign in the installed root.
        File file = new File(root, "thtfsign/B_" + OBJECT + "_201901YY_H11.jpg");
        assertTrue(file.isFile());
        assertEquals(file.getPath(), column("H11"));

        board.findViewById(ViewIds.button_delete).performClick();
        // Deletion also goes through a confirmation, and only its positive button proceeds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(!file.exists());
        // The column is reset to an empty string, not to null.
        assertEquals("", column("H11"));
    }
}
