/*
 * Works through more report-screen jobs on the demo survey object with the real application and
 * ReportActivityNew. These include entering a value in each widget kind, audit with its error list
 * and the jump to the failing cell's page, adding, filling and deleting planar rows, SQL catalog
 * import, the head-of-household row, and the camera result. Values are read back from the
 * presenter's ReportWriteDataDTO, or from AppDatabase where storage matters. Static helpers lay
 * out the window, scroll the ViewPager by stepping the main looper, and find views by exact text.
 * The person-row helpers and showPage are package-visible for use by other tests, such as the
 * upload test that moves to page 1.
 */
package com.jalroria.android.reportplugin;

import static com.jalroria.android.reportplugin.ReportScreenTest.settle;
import static com.jalroria.android.reportplugin.ReportScreenTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.widget.ExtDatePickerDialog;
import com.jalroria.android.reportlibrary.widget.ExtDatePickerDialogCallback;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtSpinner;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportlibrary.widget.camera.ExtCameraImage;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql.AddCatalogScreenDataDialog;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportVerifyErrorFragment;
import com.jalroria.android.reportplugin.ui.dialog.FinishAlertDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * More report screen jobs on the demo survey object, through the real application and activity: filling fields of
 * each widget kind, audit with its error list and the jump to an error's cell, planar rows, the camera's result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartExample.HostedApplication.class)
public class ReportScreenJobsTest {

    /**
     * Opens the report screen with a plain intent and no survey-object extra.
     */
    private static ReportActivityNew open() throws InterruptedException {
        return ReportScreenTest.open(new Intent(RuntimeEnvironment.getApplication(), ReportActivityNew.class));
    }

    /** The value the screen handed to the presenter's report data for a household column. */
    private static String reported(ReportActivityNew activity, String column) {
        // Looks up a household-table column in the presenter's write data. The record id is the
        // demo survey object's code, so the result shows what the widget handed over, which may
        // not yet be in the database.
        return activity.presenter.getReportDto().getReportWriteDataDTO().getValue("D2020_000000_R101_1", column, "440304004034009003");
    }

    @Test
    public void fillingEachKindOfFieldPutsItsValueInTheReportData() throws Exception {
        ReportActivityNew activity = open();
        // 文本框：输入后失去焦点
        ExtEditText name = (ExtEditText) widget(activity, "H1");
        name.requestFocus();
        name.setText("赵六");
        name.clearFocus();
        settle(activity);
        assertEquals("赵六", reported(activity, "H1"));

        // 下拉框：选“集体户”
        Spinner kind = (Spinner) widget(activity, "H2");
        // Position 1 is "集体户", whose stored key is "2".
        kind.setSelection(1);
        settle(activity);
        assertEquals("2", reported(activity, "H2"));

        // 行政区划下拉框：选省后市的选项随之改变
        Spinner province = (Spinner) widget(activity, "H7_1");
        // Selects the province whose item text contains "45". If several match, the last one wins;
        // if none does, nothing is selected and the assertion below fails.
        for (int i = 0; i < province.getAdapter().getCount(); i++) {
            if (String.valueOf(province.getAdapter().getItem(i)).contains("45")) {
                province.setSelection(i);
            }
        }
        settle(activity);
        assertEquals("45", reported(activity, "H7_1"));
        Spinner city = (Spinner) widget(activity, "H7_2");
        StringBuilder cities = new StringBuilder();
        for (int i = 0; i < city.getAdapter().getCount(); i++) {
            cities.append(city.getAdapter().getItem(i)).append(';');
        }
        // Joins every city item with ";" and requires a 4501 entry and no 4403 entry. This shows
        // the city list was rebuilt for the new province and not left with the old one. The joined
        // text is the failure message.
        assertTrue(cities.toString(), cities.toString().contains("4501") && !cities.toString().contains("4403"));

        // 单选按钮组：点“生产经营用房”
        RadioGroup use = (RadioGroup) widget(activity, "H4");
        ((RadioButton) use.getChildAt(1)).performClick();
        settle(activity);
        assertEquals("2", reported(activity, "H4"));

        // 复选框组：勾上“洗澡设施”
        CheckBox bath = (CheckBox) widget(activity, "H5_3");
        bath.performClick();
        settle(activity);
        assertEquals("1", reported(activity, "H5_3"));

        // 日期：获得焦点弹出日期对话框，选日期后确定
        ExtEditText date = (ExtEditText) widget(activity, "H6");
        // Focusing the date field is what opens ExtDatePickerDialog. The test finds it by tag on
        // the platform fragment manager.
        date.requestFocus();
        settle(activity);
        android.app.DialogFragment dialog = (android.app.DialogFragment) activity.getFragmentManager()
                .findFragmentByTag(ExtDatePickerDialog.TAG);
        DatePicker picker = (DatePicker) dialog.getView().findViewById(app.res2.ViewIds.custom_datepicker_dialog_datepicker);
        // DatePicker months start at 0, so (2019, 0, 20) is January 20, which is stored as
        // "2019-01-20".
        picker.updateDate(2019, 0, 20);
        dialog.getView().findViewById(app.res2.ViewIds.custom_dialog_button_1).performClick();
        settle(activity);
        assertEquals("2019-01-20", reported(activity, "H6"));

        // 金额（人民币大写，第二页）：前置零去掉后存入
        showPage(activity, (ViewPager) activity.findViewById(R.id.report_question_root_group), 1);
        ExtEditText income = (ExtEditText) widget(activity, "H9");
        income.requestFocus();
        income.setText("03000");
        income.clearFocus();
        settle(activity);
        assertEquals("3000", reported(activity, "H9"));
    }

    @Test
    public void aDateDialogRestoredWithItsScreenClosesOnItsButton() throws Exception {
        // Uses a bare Activity so the test covers only the dialog. The callback is an empty
        // anonymous class, meaning no method has to be overridden.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ExtDatePickerDialog.newInstance(controller.get(), Calendar.getInstance(), new ExtDatePickerDialogCallback() {
        }).show(controller.get().getFragmentManager(), ExtDatePickerDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // 旋转屏幕：系统重建界面并恢复日期框，按确定关闭
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ExtDatePickerDialog restored = (ExtDatePickerDialog) controller.get().getFragmentManager()
                .findFragmentByTag(ExtDatePickerDialog.TAG);
        restored.getView().findViewById(app.res2.ViewIds.custom_dialog_button_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(restored.isAdded());
    }

    @Test
    public void aSpinnerSavingNamesWithoutItsRecordStoresThePickedName() throws Exception {
        // A standalone ExtSpinner with two key/value items and setSaveChinese(true). The
        // saved-value listener collects every value it reports, and the last one is checked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExtSpinner province = new ExtSpinner(activity, null);
        province.setDatas(new JSONArray("[{\"key\":\"44\",\"value\":\"广东省\"},{\"key\":\"45\",\"value\":\"广西\"}]"));
        province.setSaveChinese(true);
        List<String> stored = new ArrayList<>();
        province.setOnExtValueSavedListener((widget, value, position) -> stored.add(value));
        // 保存中文而无代码列记录：选“广西”存名称
        province.setSelection(1);
        // Besides setSelection, the item-selected listener is called directly with position 1, so
        // the save path runs during the test. The value saved must be the name "广西", not the key
        // "45".
        province.getOnItemSelectedListener().onItemSelected(province, null, 1, 1);
        assertEquals("广西", stored.get(stored.size() - 1));
    }

    @Test
    public void auditListsTheFailedRuleAndPickingItShowsItsCellsPage() throws Exception {
        ReportActivityNew activity = open();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.report_question_root_group);
        // Confirms the pager starts on page 0, so the jump asserted at the end is a real page
        // change.
        assertEquals(0, pager.getCurrentItem());
        // 演示数据：家庭年收入2000 < 本户人数3×1000，规则DD8BEEDA0S2不通过
        activity.findViewById(R.id.actionbar_button_shbbc).performClick();
        settle(activity);
        // 审核不通过的对话框：点“查看错误信息”
        android.support.v4.app.DialogFragment result = (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FinishAlertDialog.class.getSimpleName());
        // In the failed-audit dialog, looking at the errors replaces the question fragment with
        // ReportVerifyErrorFragment. The fragment's class name is the failure message.
        result.getDialog().findViewById(R.id.look_verify_result).performClick();
        settle(activity);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.report_question);
        assertTrue(String.valueOf(shown), shown instanceof ReportVerifyErrorFragment);
        RecyclerView list = (RecyclerView) shown.getView().findViewById(R.id.report_verify_result_list);
        // Measures and lays out the RecyclerView at 1000×2000 so it creates its row views;
        // getChildCount only counts rows that have been laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = null;
        int rows = 0;
        // Counts rows whose combined text mentions 家庭年收入 and keeps the last of them to click. One
        // failing rule must give one row and one CJ_CW_CWSJ record; the database COUNT is compared
        // as the string "1".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains("家庭年收入")) {
                row = list.getChildAt(i);
                rows++;
            }
        }
        // 一条规则不通过，列表中一条错误，库中一条错误记录
        assertEquals(1, rows);
        assertEquals("1", AppDatabase.getInstance().queryFirstRow("SELECT COUNT(*) N FROM CJ_CW_CWSJ WHERE GZID = ?",
                new String[]{"DD8BEEDA0S2"}).getAsString("N"));
        // 点选这条错误：回到题目页，翻到家庭年收入所在的“户收支”页
        row.performClick();
        settle(activity);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aPhotoIsAddedOnlyWhenTheCameraReturnsOne() throws Exception {
        ReportActivityNew activity = open();
        // Creates the camera field on the report activity with an empty value. The static
        // ExtCameraViewPath is set before each result, which supplies the photo path.
        ExtCameraImage field = new ExtCameraImage(activity, null);
        field.setValue("");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 取消拍照：照片路径不进值
        ExtCameraImage.ExtCameraViewPath = "/photos/roof__A10.png";
        activity.startActivityForResult(capture, 0);
        // The same capture intent is answered twice. RESULT_CANCELED must leave the value "", and
        // RESULT_OK with null data must set the value to the static path. The path therefore does
        // not come from the result intent.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("", field.getValue());
        activity.startActivityForResult(capture, 0);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("/photos/roof__A10.png", field.getValue());
    }

    /**
     * Collects all text under a view depth-first. A TextView (or any subclass) gives its own text,
     * a ViewGroup joins its children's text with a trailing space after each, and any other view
     * gives "".
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return all.toString();
    }

    @Test
    public void aPlanarRowIsAddedFilledAndDeletedOnScreen() throws Exception {
        ReportActivityNew activity = open();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.report_question_root_group);
        // 人口登记（B0104，按“与户主关系”目录添加行）在第二页
        showPage(activity, pager, 1);
        // The planar block's container is taken before the row is added. It is the view later
        // searched for the new title "配偶 2" after layout.
        View block = activity.findViewById(R.id.two_dimension_question_group);
        activity.findViewById(R.id.two_dimension_add).performClick();
        settle(activity);
        android.support.v4.app.DialogFragment catalog = (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CatalogDialogFragmentWithClassify");
        View dialogView = catalog.getDialog().getWindow().getDecorView();
        // In the classified catalog, the group "本人及配偶" is picked first so its entry "配偶" is
        // listed, and then btn_ok adds the row.
        withText(dialogView, "本人及配偶").performClick();
        settle(activity);
        withText(dialogView, "配偶").performClick();
        dialogView.findViewById(R.id.btn_ok).performClick();
        settle(activity);
        layout(activity);
        TextView title = (TextView) withText(block, "配偶 2");
        assertTrue(title != null);

        // 点开新行填姓名：行的记录号为户的记录号接行号
        title.performClick();
        settle(activity);
        // The row's record id is the household id followed by the line number 2.
        String rowId = "4403040040340090032";
        ExtEditText name = null;
        // Searches every widget for column R1_1 on that record id; if several match, the last one
        // is used. The name typed there must appear under that record id in the person table's
        // write data.
        for (ExtWidgetInterface widget : activity.getQuestionFragment().getWidgetManager().getWidgets().values()) {
            if ("R1_1".equals(widget.getColumnName()) && rowId.equals(widget.getRecordId())) {
                name = (ExtEditText) widget;
            }
        }
        assertTrue(name != null);
        name.requestFocus();
        name.setText("李梅");
        name.clearFocus();
        settle(activity);
        assertEquals("李梅", activity.presenter.getReportDto().getReportWriteDataDTO().getValue("D2020_000000_R101_1_1", "R1_1", rowId));

        // 长按行标题删除，确认后行从屏幕和报表数据中去掉
        title.performLongClick();
        settle(activity);
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View ok = confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        if (ok == null || ok.getVisibility() != View.VISIBLE) {
            ok = withText(confirm.getWindow().getDecorView(), "确定");
        }
        ok.performClick();
        settle(activity);
        layout(activity);
        // After deletion, the title and the write-data key must both be gone, while the head row
        // "户主 1-户主" must remain.
        assertTrue(withText(activity.findViewById(R.id.two_dimension_question_group), "配偶 2") == null);
        assertTrue(activity.presenter.getReportDto().getReportWriteDataDTO().getReportWriteDataKey("D2020_000000_R101_1_1", rowId) == null);
        assertTrue(withText(activity.findViewById(R.id.two_dimension_question_group), "户主 1-户主") != null);
    }

    /** The head of household's row: its record id is the household's and line 1. */
    static final String HEAD = "4403040040340090031";

    /** Shows the person page and opens the head of household's row. */
    static void openHeadRow(ReportActivityNew activity) throws InterruptedException {
        // Goes to page 1, where the person block is, and clicks the head row's title by its exact
        // text.
        showPage(activity, (ViewPager) activity.findViewById(R.id.report_question_root_group), 1);
        withText(activity.findViewById(R.id.two_dimension_question_group), "户主 1-户主").performClick();
        settle(activity);
    }

    /**
     * Returns the widget for a column on the head row. If none exists it throws AssertionError
     * naming the column, so the test fails with that name instead of a NullPointerException.
     */
    static View headRowWidget(ReportActivityNew activity, String column) {
        for (ExtWidgetInterface widget : activity.getQuestionFragment().getWidgetManager().getWidgets().values()) {
            if (column.equals(widget.getColumnName()) && HEAD.equals(widget.getRecordId())) {
                return (View) widget;
            }
        }
        throw new AssertionError("no widget " + column);
    }

    /**
     * Reads a head-row column from the person table's write data.
     */
    static String headRow(ReportActivityNew activity, String column) {
        return activity.presenter.getReportDto().getReportWriteDataDTO().getValue("D2020_000000_R101_1_1", column, HEAD);
    }

    @Test
    public void theHeadRowKeepsItsNationAPickStoresTheCodeAndTheAgeFollowsBirthYearAndMonth() throws Exception {
        ReportActivityNew activity = open();
        // Reads the nation code stored for CODE '1' before the screen opens. The non-empty check
        // makes sure the equality check compares a real code and not two blanks.
        String stored = AppDatabase.getInstance().queryFirstRow("SELECT R1_6 FROM D2020_000000_R101_1_1 WHERE CODE = '1'", null)
                .getAsString("R1_6");
        openHeadRow(activity);
        // 打开户主行：民族代码原样留在报表数据中
        assertEquals(stored, headRow(activity, "R1_6"));
        assertTrue(!stored.isEmpty());

        // 民族输入“壮”，从下拉中点选壮族：存代码08
        AutoCompleteTextView nation = (AutoCompleteTextView) headRowWidget(activity, "R1_6");
        // Types "壮", opens the drop-down and completes with entry 0. The stored value must be the
        // code "08", not the text typed.
        nation.requestFocus();
        nation.setText("壮");
        settle(activity);
        nation.showDropDown();
        settle(activity);
        nation.setListSelection(0);
        nation.performCompletion();
        settle(activity);
        assertEquals("08", headRow(activity, "R1_6"));

        // 出生年1985、出生月7月，报告期201901：年龄33；出生月改变时年龄按存储的出生年月重算
        ((TextView) headRowWidget(activity, "R1_4")).setText("1985");
        ((Spinner) headRowWidget(activity, "R1_5")).setSelection(6);
        settle(activity);
        assertEquals("7", headRow(activity, "R1_5"));
        assertEquals("33", headRow(activity, "R1_7"));
        ((TextView) headRowWidget(activity, "R1_7")).setText("");
        ((Spinner) headRowWidget(activity, "R1_5")).setSelection(11);
        settle(activity);
        assertEquals("33", headRow(activity, "R1_7"));

        // The finish button writes the row, so the code "08" must now be in the database too.
        activity.findViewById(R.id.actionbar_button_zc).performClick();
        settle(activity);
        assertEquals("08", AppDatabase.getInstance().queryFirstRow("SELECT R1_6 FROM D2020_000000_R101_1_1 WHERE CODE = '1'", null)
                .getAsString("R1_6"));
    }

    @Test
    public void theSqlCatalogAddsThePickedRowsToThePlanarBlock() throws Exception {
        ReportActivityNew activity = open();
        showPage(activity, (ViewPager) activity.findViewById(R.id.report_question_root_group), 1);
        // 人口登记的筛选按钮打开SQL目录：按“与户主关系”查询，全选后导入
        activity.findViewById(R.id.two_dimension_screen).performClick();
        settle(activity);
        android.support.v4.app.DialogFragment catalog = (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AddCatalogScreenDataDialog.TAG);
        View dialogView = catalog.getView();
        ExtEditText relation = (ExtEditText) ((ViewGroup) dialogView.findViewById(R.id.scan_condition)).findViewById(R.id.component);
        relation.requestFocus();
        relation.setText("子女");
        relation.clearFocus();
        dialogView.findViewById(R.id.scan_bt).performClick();
        settle(activity);
        ((CheckBox) dialogView.findViewById(R.id.scan_all_choice)).setChecked(true);
        dialogView.findViewById(R.id.catalog_export).performClick();
        settle(activity);
        layout(activity);
        // 导入的行带着调查对象的主键存入人口表
        assertTrue(withText(activity.findViewById(R.id.two_dimension_question_group), "02-子女") != null);
        // The imported row must carry the survey object's keys: DCDXXTM and ZZJGDM both equal to
        // the household id, and BGQ '201901YY'. The row is found by its entry name, and its CODE
        // must be "02".
        android.database.Cursor row = AppDatabase.getInstance().getDatabase().rawQuery(
                "SELECT CODE FROM D2020_000000_R101_1_1 WHERE DCDXXTM = '440304004034009003' AND ZZJGDM = '440304004034009003'"
                        + " AND BGQ = '201901YY' AND DIRECTORY_ENTRY_NAME = '子女'", null);
        assertTrue(row.moveToFirst());
        assertEquals("02", row.getString(0));
        row.close();
    }

    /**
     * Measures the decor view at exactly 1080×1920 and lays it out. Lookups and clicks after this
     * work on views that have a size and position.
     */
    static void layout(ReportActivityNew activity) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        settle(activity);
    }

    /** Lays the screen out and lets the pager scroll to the page as drawing does; at rest the page is filled. */
    static void showPage(ReportActivityNew activity, ViewPager pager, int page) throws InterruptedException {
        layout(activity);
        pager.setCurrentItem(page);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            pager.computeScroll();
        }
        settle(activity);
    }

    /**
     * Depth-first search for a TextView (or subclass) whose text exactly equals the given string.
     * It returns the first match in child order, or null. Tests use null to assert that a row has
     * gone.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
