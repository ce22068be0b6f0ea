/*
 * Drives ReportActivityNew against the demo survey object under Robolectric, with StartExample's
 * HostedApplication installing the host data before the plug-in's application starts. Each test
 * opens the screen through open, which builds and starts the activity and then waits with settle
 * until background loading is done. Widgets are found by column name, and stored answers are read
 * straight from the demo table. Saving, back, table switching, catalog paging, ID-card scanning
 * and the ID number dialog are each checked by acting on real views or callbacks, then asserting
 * database rows, started intents or widget values.
 */
package com.jalroria.android.reportplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;
import com.jalroria.android.reportplugin.ui.dialog.IDCardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The report screen's jobs on the demo survey object, through the real application and activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartExample.HostedApplication.class)
public class ReportScreenTest {

    /**
     * Builds the activity through its full create, start and resume sequence with the given
     * intent. settle must run before any widget is read, because questions are filled in on a work
     * thread.
     */
    static ReportActivityNew open(Intent intent) throws InterruptedException {
        ReportActivityNew activity = Robolectric.buildActivity(ReportActivityNew.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Lets the work thread finish and the main looper run what it posted. */
    static void settle(ReportActivityNew activity) throws InterruptedException {
        // Polls the activity's busy flag for at most 300 rounds of 50 ms, about 15 seconds, idling
        // the main looper each round so that posted callbacks can run. On timeout it falls through
        // without failing.
        for (int i = 0; i < 300 && activity.busy; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // These ten rounds sleep before idling, so work a background thread posts just after busy
        // turns false still runs on the main looper. This adds roughly half a second in all.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Scans every widget held by the question fragment's widget manager and returns the first
     * whose column name matches. A missing column fails the test with an AssertionError that names
     * it.
     */
    static ExtWidgetInterface widget(ReportActivityNew activity, String column) {
        for (ExtWidgetInterface widget : activity.getQuestionFragment().getWidgetManager().getWidgets().values()) {
            if (column.equals(widget.getColumnName())) {
                return widget;
            }
        }
        throw new AssertionError("no widget " + column);
    }

    static String storedH1() {
        // Reads H1 for the demo object and period straight from the report table, so assertions
        // compare against what was actually persisted rather than against a fixed name.
        Cursor cursor = AppDatabase.getInstance().getDatabase().rawQuery(
                "SELECT H1 FROM D2020_000000_R101_1 WHERE DCDXXTM = '440304004034009003' AND BGQ = '201901YY'", null);
        try {
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    @Test
    public void opensTheDemoReportWithItsStoredValuesAndPreviewIsReadOnly() throws Exception {
        ReportActivityNew activity = open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class));
        // 各控件显示库中存储的值（演示数据：户主姓名张三，本户人数3；同一进程中前面的测试可能已改过户主姓名）
        assertEquals(storedH1(), String.valueOf(widget(activity, "H1").getValue()));
        assertEquals("3", String.valueOf(widget(activity, "H3").getValue()));
        // A click listener on the save button is the editable baseline that the preview case below
        // is contrasted with.
        assertTrue(activity.findViewById(R.id.actionbar_button_zc).hasOnClickListeners());

        // Preview mode is requested by a ContentValues carrying IS_PREVIEW=true, passed under the
        // INTENT_KEY extra.
        ContentValues preview = new ContentValues();
        preview.put("IS_PREVIEW", true);
        ReportActivityNew previewActivity = open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class)
                .putExtra("INTENT_KEY", preview));
        assertEquals(storedH1(), String.valueOf(widget(previewActivity, "H1").getValue()));
        // 预览时控件不可改，复选框组（住房设施）也一样
        for (String box : new String[]{"H5_1", "H5_2", "H5_3"}) {
            assertFalse(box, ((View) widget(previewActivity, box)).isEnabled());
        }
        // 预览时不能暂存、审核
        assertFalse(previewActivity.findViewById(R.id.actionbar_button_zc).hasOnClickListeners());
        assertFalse(previewActivity.findViewById(R.id.actionbar_button_shbbc).hasOnClickListeners());
    }

    @Test
    public void saveWritesTheChangedValueToTheDatabase() throws Exception {
        ReportActivityNew activity = open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class));
        // Only the widget's value changes here. Nothing reaches the database until the save
        // button's handler runs and settle lets its work finish.
        widget(activity, "H1").setValue("李四");
        activity.findViewById(R.id.actionbar_button_zc).performClick();
        settle(activity);
        assertEquals("李四", storedH1());
    }

    @Test
    public void aRepeatedSaveTapDoesNotBlockLaterSaves() throws Exception {
        ReportActivityNew activity = open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class));
        View save = activity.findViewById(R.id.actionbar_button_zc);
        // 一秒内再点暂存：这次不保存
        ClickUtils.recordClick(save);
        save.performClick();
        settle(activity);
        // 过后再改再点：照常保存
        ClickUtils.reset(save);
        widget(activity, "H1").setValue("赵六");
        save.performClick();
        settle(activity);
        assertEquals("赵六", storedH1());
    }

    @Test
    public void backSavesAndClosesTheScreen() throws Exception {
        // 设备内存等级（宿主环境）：退出时按它判断是否结束进程
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryClass(4096);
        ReportActivityNew activity = open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class));
        widget(activity, "H1").setValue("王五");
        // Back both saves the edited value and finishes the activity. settle is needed before
        // reading the table because the save completes asynchronously.
        activity.onBackPressed();
        settle(activity);
        assertEquals("王五", storedH1());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingTheOtherTableInTheSpinnerOpensItWithItsQuestions() throws Exception {
        ReportActivityNew activity = open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class));
        Spinner spinner = (Spinner) activity.findViewById(R.id.actionbar_spinner);
        // Stays -1 unless some adapter item has serial number GDSD003. The loop has no break, so
        // the last matching index wins.
        int other = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if ("GDSD003".equals(((TableValueDto) spinner.getAdapter().getItem(i)).getSerialNumber())) {
                other = i;
            }
        }
        assertTrue(other >= 0);
        // Calls the selection listener directly, with a null item view, instead of going through
        // the spinner's UI.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, other, other);
        // Switching tables starts a new ReportActivityNew and finishes this one. The started
        // intent carries the chosen object as a ContentValues whose BH is the picked serial
        // number.
        Intent next = shadowOf(activity).getNextStartedActivity();
        ContentValues dcdx = next.getParcelableExtra("KEY_DCDX");
        assertEquals("GDSD003", dcdx.getAsString("BH"));
        assertTrue(activity.isFinishing());
        // 死亡人口表的问题显示出来
        assertEquals("D2020_000000_R102_1", widget(open(next), "S1").getTableName());
    }

    @Test
    public void pickingABlockInTheCatalogShowsItsPage() throws Exception {
        ReportActivityNew activity = open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.report_question_root_group);
        // The pager starts on the first block.
        assertEquals(0, pager.getCurrentItem());
        // The catalog is opened and settled before the selection callback runs, matching the order
        // of a real catalog tap.
        activity.showBlockCatalog();
        settle(activity);
        // 目录中选第二个区块（目录列表点选时回调宿主的onCatalogSelected）
        activity.onCatalogSelected(1);
        settle(activity);
        // Catalog index 1 lands on pager page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void anIdCardScanResultFillsTheScannedPersonFields() throws Exception {
        ReportActivityNew activity = open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class));
        ReportScreenJobsTest.openHeadRow(activity);
        // 宿主装有扫描插件；户主行身份证号旁的“扫描”按钮以请求码103启动识别
        Constants.getSharedPreferences(activity).edit().putBoolean("OCR_PLUGIN_EXIST", true).commit();
        // The scan button is found by its visible text inside the two-dimensional question group.
        // The request it starts is captured so that a result can be delivered back to it.
        ReportScreenJobsTest.withText(activity.findViewById(R.id.two_dimension_question_group), "扫描").performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The recognizer's fields travel as a Bundle under result_text. The expected values below
        // are what the head row must hold afterwards, not the raw strings sent here.
        Bundle result = new Bundle();
        result.putString("number", "440304198507150012");
        result.putString("sex", "女");
        result.putString("year", "1985");
        result.putString("month", "07");
        result.putString("nation", "壮");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_text", result));
        settle(activity);
        // The ID number is copied unchanged, while sex, month and nation are asserted in their
        // stored coded form.
        assertEquals("440304198507150012", ReportScreenJobsTest.headRow(activity, "R1_3"));
        assertEquals("2", ReportScreenJobsTest.headRow(activity, "R1_2"));
        assertEquals("08", ReportScreenJobsTest.headRow(activity, "R1_6"));
        assertEquals("33", ReportScreenJobsTest.headRow(activity, "R1_7"));
    }

    @Test
    public void theIdNumberDialogFiltersByItsRuleAndHandsTheNumberToItsCallback() throws Exception {
        ReportActivityNew activity = open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class));
        // A one-element array lets the lambda record the number, since captured locals must be
        // effectively final.
        String[] entered = new String[1];
        IDCardDialog.newInstance("18,15", (dialog, content, alert) -> entered[0] = content)
                .show(activity.getSupportFragmentManager(), "IDCardDialog");
        settle(activity);
        // The dialog's view exists only after settle has let the fragment transaction run.
        View view = activity.getSupportFragmentManager().findFragmentByTag("IDCardDialog").getView();
        // 规则第一项18为长度，输入按过滤器转为大写
        ((EditText) view.findViewById(R.id.report_scan_number)).setText("44030419850715001x");
        // Tapping execute hands the filtered text, with its lower-case x already upper-cased, to
        // the callback.
        view.findViewById(R.id.execute).performClick();
        assertEquals("44030419850715001X", entered[0]);
    }
}
