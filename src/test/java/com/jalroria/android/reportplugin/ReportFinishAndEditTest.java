/*
 * Drives the demo report through the real application and ReportActivityNew to cover three areas:
 * the finish button (save, result dialog, move to the next survey object), upload from the
 * audit-success dialog against a local ReportServer, and survey-object operations configured in
 * TB_PDA_OPERATE, TB_PDA_COMMON_QX and TB_PDA_DCDX_EDIT. Every test works on the same demo
 * database, so tests that change configuration or stored values put them back at the end. Some of
 * them do this in finally blocks. Each on-screen step is followed by settle(activity) before the
 * next lookup or assertion.
 */
package com.jalroria.android.reportplugin;

import static com.jalroria.android.reportplugin.ReportScreenTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.commonlibrary.widget.CustomDialog;
import com.jalroria.android.operateLibrary.view.dialog.BaseDcdxOperateEditDialog;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;
import com.jalroria.android.reportplugin.ui.dialog.FinishAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.report.DcdxRepository;
import app.report.dcdx.ReportPresenter;
import app.session.SessionManager;
import reportserver.ReportServer;

/**
 * Finishing the demo report, and the survey-object edit dialog, through the real application and activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartExample.HostedApplication.class)
public class ReportFinishAndEditTest {

    /**
     * Record id of the demo survey object; every query against the household table and TB_PDA_DCDX
     * filters on it.
     */
    private static final String DCDXXTM = "440304004034009003";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Opens the report screen with a plain intent and no KEY_DCDX extra, leaving the choice of
     * survey object to ReportScreenTest.open.
     */
    private static ReportActivityNew open() throws InterruptedException {
        return ReportScreenTest.open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class));
    }

    /**
     * Depth-first search in child order that returns the first EditText found. A view that is
     * itself an EditText is returned before its children are looked at. The result is null when
     * the tree has none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void finishingTheReportSavesItShowsTheResultDialogAndItsNextButtonOpensTheNextReport() throws Exception {
        ReportActivityNew activity = open();
        // 完成按钮走提交（保存、更新调查对象、审核），不走直接跳转：录入的值保存下来
        ReportScreenTest.widget(activity, "H1").setValue("钱七");
        // Calls the finish listener directly with the finish button as the clicked view. After
        // that, busy must be false, the typed name must be stored, and the FinishAlertDialog
        // fragment must be present under its tag.
        activity.getNextClickListener().onClick(activity.findViewById(R.id.actionbar_button_zc));
        settle(activity);
        assertFalse(activity.busy);
        assertEquals("钱七", ReportScreenTest.storedH1());
        FinishAlertDialog dialog = (FinishAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("FinishAlertDialog");
        // The dialog's skip button starts the next report. The started intent's KEY_DCDX row must
        // carry BH "GDSD003", which is the next survey object in the demo data.
        dialog.getDialog().findViewById(R.id.skip_report).performClick();
        settle(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("GDSD003", next.<ContentValues>getParcelableExtra("KEY_DCDX").getAsString("BH"));
    }

    @Test
    public void finishingAnUnenteredReportWithoutChangesEndsTheWaitWithANotice() throws Exception {
        // Takes the survey-object row from a first open and copies it into a new ContentValues, so
        // changing TBZT does not touch the presenter's own row. The copy is then handed to a
        // second activity as KEY_DCDX.
        ContentValues dcdx = new ContentValues(((ReportPresenter) open().presenter).getReportDto().getDcdx());
        // 未录入（TBZT_WLR）且未改动的报表：保存结果为“首次进入无数据变化”
        dcdx.put("TBZT", "0");
        ReportActivityNew activity = Robolectric.buildActivity(ReportActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class).putExtra("KEY_DCDX", dcdx)).setup().get();
        settle(activity);
        // Finishing must end with busy false and the latest alert carrying the "nothing entered,
        // no save or audit needed" message, instead of leaving the screen waiting.
        activity.getNextClickListener().onClick(activity.findViewById(R.id.actionbar_button_zc));
        settle(activity);
        assertFalse(activity.busy);
        assertEquals("该调查对象未填报数据，无需进行保存或审核操作！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aRepeatedFinishTapLeavesTheScreenFree() throws Exception {
        ReportActivityNew activity = open();
        View finish = activity.findViewById(R.id.actionbar_button_zc);
        // 一秒内再点完成：这次不提交，界面也不被锁住
        ClickUtils.recordClick(finish);
        activity.getNextClickListener().onClick(finish);
        settle(activity);
        assertFalse(activity.busy);
        assertTrue(activity.findViewById(R.id.actionbar_spinner).isEnabled());
    }

    @Test
    public void anUploadFromTheVerifySuccessDialogShowsItsResult() throws Exception {
        // A local ReportServer on port 0 with a temporary folder. The test takes the real port
        // from getPort() rather than fixing one.
        ReportServer server = new ReportServer(0, tmp.newFolder());
        // Reads the stored household income before anything changes, so the finally block can
        // write the original value back even if an assertion fails.
        String income = AppDatabase.getInstance().queryFirstRow("SELECT H9 FROM D2020_000000_R101_1 WHERE DCDXXTM = ?",
                new String[]{DCDXXTM}).getAsString("H9");
        try {
            // 宿主的上报端口与已保存的登录
            server.addAccount("demo", "secret");
            // Points the host's upload port setting at the local server. The default preferences
            // then hold an auto-login with the same user and password that addAccount registered.
            Constants.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("DEMO_CONFIG_POST", String.valueOf(server.getPort())).commit();
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("RREFS_KEY_IS_AUTOLOGIN", true).putString("RREFS_KEY_USERID", "demo")
                    .putString("RREFS_KEY_PASSWORD", "secret").commit();
            // 如同新进程：会话管理器读本次的登录设置
            new SessionManager(RuntimeEnvironment.getApplication());
            ReportActivityNew activity = open();
            // 家庭年收入改正后审核通过，审核成功对话框中点“上报”并确认
            ReportScreenJobsTest.showPage(activity, (ViewPager) activity.findViewById(R.id.report_question_root_group), 1);
            ReportScreenTest.widget(activity, "H9").setValue("5000");
            // Starts the upload and accepts the confirmation with the latest alert's positive
            // button.
            activity.onUpload();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The upload is polled: up to 100 settle rounds run, stopping as soon as the server
            // has received something. One more settle lets the result reach the screen before
            // exactly one upload is asserted.
            for (int i = 0; i < 100 && server.getUploads().isEmpty(); i++) {
                settle(activity);
            }
            settle(activity);
            assertEquals(1, server.getUploads().size());
            // 提示框留着上报结果（提示共用一个Toast，只换其中的文字）
            View toast = ShadowToast.getLatestToast().getView();
            assertEquals("上报成功!", String.valueOf(((TextView) toast.findViewById(R.id.common_toast_textview)).getText()));
        } finally {
            // Stops the server and restores H9 whether or not the assertions passed.
            server.stop();
            // 其余测试共用演示库，家庭年收入复原
            AppDatabase.getInstance().getDatabase().execSQL("UPDATE D2020_000000_R101_1 SET H9 = ? WHERE DCDXXTM = ?",
                    new Object[]{income, DCDXXTM});
        }
    }

    @Test
    public void theSurveyObjectEditDialogUpdatesTheSurveyObject() throws Exception {
        ReportActivityNew activity = open();
        ReportPresenter presenter = ((ReportPresenter) activity.presenter);
        // 更新调查对象（带编辑框，操作环节1003）：编辑框列出户名称、户别，确认后按配置的操作（类型7，SQL）更新TB_PDA_DCDX
        presenter.updateSurveyWithDialog(activity, activity.getFragmentManager(), presenter.getReportDto().getDcdx(), 4098, false);
        settle(activity);
        DialogFragment edit = (DialogFragment) activity.getFragmentManager().findFragmentByTag(BaseDcdxOperateEditDialog.TAG);
        // The first EditText in the dialog is the TITLET row, because edit rows come back with
        // TITLET before HB (see theEditDialogTakesOnlyTheRulesOfItsTypeAndStep).
        firstEditText(edit.getView()).setText("新户名");
        edit.getView().findViewById(R.id.btnConfirm).performClick();
        settle(activity);
        // 操作配置的确认提示
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the operation's confirmation is what writes TITLET; the result is read back
        // from TB_PDA_DCDX through storedTitle.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertEquals("新户名", storedTitle());
    }

    /**
     * Reads the stored household name (TITLET) of the demo survey object straight from
     * TB_PDA_DCDX.
     */
    private static String storedTitle() {
        return AppDatabase.getInstance().queryFirstRow("SELECT TITLET FROM TB_PDA_DCDX WHERE DCDXXTM = ?",
                new String[]{DCDXXTM}).getAsString("TITLET");
    }

    @Test
    public void aValueChangeOperationAlsoWritesTheFieldOfAnotherTable() throws Exception {
        ReportActivityNew activity = open();
        AppDatabase db = AppDatabase.getInstance();
        // 改户别（环节1001）：确认后本表H4置2，调查对象表（XZH@TB_PDA_DCDX）的EX_DCTYPE置JT
        db.execSql("INSERT INTO TB_PDA_OPERATE (DCTYPE, START_TYPE, START_FIELD, START_ORDER, CONFIRM_HINT, OPERATE_FIELDS, OPERATE_VALS)"
                + " VALUES ('XZH', '1001', 'H2', 1, '确认改为集体户？', 'D2020_000000_R101_1.H4,XZH@TB_PDA_DCDX.EX_DCTYPE', '2,JT')");
        try {
            // Setting H2 to "2" fires the configured operation. The latest alert is its
            // CONFIRM_HINT, and its positive button carries out both writes.
            ReportScreenTest.widget(activity, "H2").setValue("2");
            settle(activity);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle(activity);
            assertEquals("JT", db.queryFirstRow("SELECT EX_DCTYPE FROM TB_PDA_DCDX WHERE DCDXXTM = ?",
                    new String[]{DCDXXTM}).getAsString("EX_DCTYPE"));
        } finally {
            // Removes the inserted operation and clears EX_DCTYPE again, so later tests see the
            // demo data unchanged.
            db.execSql("DELETE FROM TB_PDA_OPERATE WHERE START_TYPE = '1001'");
            db.getDatabase().execSQL("UPDATE TB_PDA_DCDX SET EX_DCTYPE = NULL WHERE DCDXXTM = ?", new Object[]{DCDXXTM});
        }
    }

    @Test
    public void operationsTellAFailureOnScreenAskAConfirmRuleFirstAndKeepTheEditDialogOnAFailedCheck() throws Exception {
        ReportActivityNew activity = open();
        ReportPresenter presenter = ((ReportPresenter) activity.presenter);
        AppDatabase db = AppDatabase.getInstance();
        // 改值触发的操作（环节1001，户主姓名）配置有误（字段与值个数不等）：出错提示在屏幕上弹出
        db.execSql("INSERT INTO TB_PDA_OPERATE (DCTYPE, START_TYPE, START_FIELD, START_ORDER, OPERATE_FIELDS, OPERATE_VALS)"
                + " VALUES ('XZH', '1001', 'H1', 1, 'D2020_000000_R101_1.H13', '1,2')");
        // Takes the toast count before the change, so the check below looks for exactly one new
        // toast and is not affected by toasts from opening the screen.
        int toasts = ShadowToast.shownToastCount();
        ExtEditText name = (ExtEditText) ReportScreenTest.widget(activity, "H1");
        name.requestFocus();
        name.setText("孙八");
        name.clearFocus();
        settle(activity);
        // With one field and two values configured, the operation fails. The failure is checked
        // only as one more toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Deletes the broken operation before the next part, so a later H1 change does not fire it
        // again.
        db.execSql("DELETE FROM TB_PDA_OPERATE WHERE START_TYPE = '1001'");

        // 带二次确认的权限规则（提示#环节）：更新调查对象（环节2）前先问，确认后转到环节1003（编辑框）
        db.execSql("INSERT INTO TB_PDA_COMMON_QX (QXTYPE, DCTYPE, PXM, TSXX) VALUES ('2', 'XZH', 1, '要修改户名称吗？#1003')");
        // 户名称必填（校验规则1）
        db.execSql("UPDATE TB_PDA_DCDX_EDIT SET XYGZ = '1' WHERE ZD = 'TITLET'");
        // Starts the survey-object update for step "2". The TB_PDA_COMMON_QX rule makes a
        // CustomDialog ask first, and its first button confirms and moves on to the edit dialog.
        presenter.updateSurvey(activity, "2", activity.getFragmentManager(), presenter.getReportDto().getDcdx());
        settle(activity);
        DialogFragment ask = (DialogFragment) activity.getFragmentManager().findFragmentByTag(CustomDialog.TAG);
        ask.getView().findViewById(R.id.custom_dialog_button_1).performClick();
        settle(activity);

        // 户名称为空：提示后编辑框仍开着，改了再确认就按配置更新
        DialogFragment edit = (DialogFragment) activity.getFragmentManager().findFragmentByTag(BaseDcdxOperateEditDialog.TAG);
        // Clearing the name with TITLET marked required must give the "name must not be empty"
        // toast and leave the edit dialog showing. A second confirm with a name then goes through
        // the operation's alert as usual.
        firstEditText(edit.getView()).setText("");
        edit.getView().findViewById(R.id.btnConfirm).performClick();
        settle(activity);
        assertEquals("户名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.getDialog().isShowing());
        firstEditText(edit.getView()).setText("改后户名");
        edit.getView().findViewById(R.id.btnConfirm).performClick();
        settle(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertEquals("改后户名", storedTitle());
        // Removes the confirm rule and clears TITLET's XYGZ again so that other tests start from
        // the demo configuration.
        db.execSql("DELETE FROM TB_PDA_COMMON_QX WHERE QXTYPE = '2'");
        db.execSql("UPDATE TB_PDA_DCDX_EDIT SET XYGZ = '' WHERE ZD = 'TITLET'");
    }

    @Test
    public void theEditDialogTakesOnlyTheRulesOfItsTypeAndStep() {
        AppDatabase db = AppDatabase.getInstance();
        // 另一调查类型的处理规则（SJY 2）不属于户（XZH）的编辑框（环节1003）
        db.execSql("INSERT INTO TB_PDA_DCDX_EDIT (DCTYPE, EDIT_TYPE, SJY, PXM, ZD, ZWMS) VALUES ('QY', '1003', '2', 3, 'QYMC', '企业名称')");
        List<ContentValues> rows = new DcdxRepository().getEditRows("XZH", "1003");
        assertEquals(2, rows.size());
        assertEquals("TITLET", rows.get(0).getAsString("ZD"));
        assertEquals("HB", rows.get(1).getAsString("ZD"));
        db.execSql("DELETE FROM TB_PDA_DCDX_EDIT WHERE DCTYPE = 'QY'");
    }
}
