/*
 * Activity screen for filling in a report: on creation it reads the report parameters from the
 * intent, falling back to a built-in default set, loads the skin, and asks a ReportPresenter to
 * load the report. Presenter results come back through the view callbacks below, which close the
 * loading dialog, clear the busy flag, refresh the question fragment and show toasts, dialogs or
 * verification outcomes; a "doback" event in several of them finishes the activity. The error list
 * cwxxList is shared by these callbacks, connectData and the question fragment. onActivityResult
 * fills camera, album and ID-card scan results into widgets held in ReportStaticState, after an ID
 * duplicate check. dispatchTouchEvent drops rapid, multi-finger or disallowed taps.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.db.LogDbWriter;
import com.jalroria.android.commonlibrary.db.GuideRepository;
import com.jalroria.android.commonlibrary.guide.CustomGuideDialog;
import com.jalroria.android.commonlibrary.widget.CustomDialog;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportLogicDealType;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.config.base.BasePresenter;
import app.executor.MainThreadHandler;
import com.jalroria.android.reportlibrary.config.thread.WorkThreadImp;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.QuestionViewDataLogic;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportlibrary.widget.camera.ExtCameraImage;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.config.base.BaseReportQuestionFragment;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.dialog.VerifySuccessDialog;
import com.jalroria.android.reportplugin.ui.dialog.FinishAlertDialog;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import app.report.dcdx.ReportPresenter;
import app.dataview.ShowCallback;
import app.identity.IdentityValueLoader;
import app.config.AppConfig;
import app.util.MemoryMonitor;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * 报表录入Activity
 */
public class ReportActivityNew extends AbstractReportActivityNew {
    /**
     * Created once in onCreate and reused as the factory for every verification-result dialog
     * shown by showCwxxSelection and showTableData.
     */
    private FinishAlertDialog finishAlertDialog;

    CustomGuideDialog guideDialog;

    /**
     * Seconds left on the scan-button countdown; startCountdown resets it to 5 each time a scan
     * result returns.
     */
    int countdown = 5;
    Timer timer = new Timer();
    CountdownTimerTask timerTask;
    /**
     * Built once per activity with this instance; it is final, so the same handler serves every
     * countdown run.
     */
    final Handler countdownHandler = new CountdownHandler(this);

    /**
     * Text and background of ReportStaticState.countdownButton, saved when a scan returns (request
     * code 103) just before the countdown starts.
     */
    String cachedText;
    Drawable cachedBackground;

    /**
     * Holds the last duplicate-ID dialog so checkIdCardDuplicate can tell whether it is still
     * attached and remove it before showing it again.
     */
    private CustomDialog verifyDialog = null;
    /**
     * Single callback instance passed to every FinishAlertDialog this activity shows.
     */
    private ShowCallback nextListener = new PresenterCallback(this);

    /**
     * Delegates to newPresenter, so a subclass can change the presenter by overriding that one
     * method.
     */
    @Override
    protected ReportPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // reportValues, previewValues and spinnerEnabled are all assigned before super.onCreate,
        // so anything it calls already sees them set.
        Intent intent = getIntent();
        //报表传入的内容
        ContentValues  tempValues  = intent.getParcelableExtra("KEY_DCDX");
        //换肤相关的
        SkinManager.getInstance().loadSkin(this,getIntent().getStringExtra(AppConfig.HOSTCONTEXT_PACKAGENAME_KEY));
        //检查报表传递的参数
        reportValues = checkReportValues(tempValues);
        // Preview values are optional; when absent, a fresh set with IS_PREVIEW false is used so
        // later reads never meet null.
        previewValues = intent.getParcelableExtra("INTENT_KEY");
        if (previewValues == null) {
            previewValues = new ContentValues();
            previewValues.put("IS_PREVIEW", false);
        }

        //是否切换调查单位标记
        spinnerEnabled = reportValues.getAsBoolean(ReportStaticKey.CHANGE_REPORT);

        super.onCreate(savedInstanceState);
        // Created after super.onCreate and before the guide check; every later verification dialog
        // goes through this instance.
        finishAlertDialog = new FinishAlertDialog();
        showGuideOnFirstOpen();
    }

    /**
     * Shows the guide dialog only when the first-open flag was set and the guide record has a
     * non-blank PICTURE_NAME; a missing record or blank picture shows nothing.
     */
    protected void showGuideOnFirstOpen() {
        if (isFirstOpen()) {
            ContentValues values = GuideRepository.queryGuideByPlugin("REPORT");
            if (values != null && StringUtils.isNotBlank(values.getAsString("PICTURE_NAME"))) {
                guideDialog = CustomGuideDialog.newInstance(values, new GuideDismissCallback(this));
                guideDialog.show(getFragmentManager(), CustomGuideDialog.TAG);
            }
        }
    }

    /**
     * Reads the stored flag (false when absent) and then always writes false, so it returns true
     * at most once for each time the flag has been set to true.
     */
    private boolean isFirstOpen() {
        boolean result;
        SharedPreferences sp = ReportStaticState.getSharePreference(this);
        result = sp.getBoolean("IS_FIRST_OPEN_REPORT", false);
        sp.edit().putBoolean("IS_FIRST_OPEN_REPORT", false).apply();
        return result;
    }

    /**
     * Returns the given values unchanged when present; only a null input is replaced by a fixed
     * default parameter set, so callers always receive a non-null ContentValues.
     */
    private ContentValues checkReportValues(ContentValues originalValues) {
        // 未传入报表参数时使用默认的报表参数
        if (originalValues == null) {
            originalValues = new ContentValues();

            originalValues.put(ReportStaticKey.SBZT, "0");
            originalValues.put(ReportStaticKey.DC_TYPE, "XZH");
            originalValues.put(ReportStaticKey.BGQ, "201901YY");
            originalValues.put("TABLE_TYPE", "1");
            originalValues.put(ReportStaticKey.ZZJGDM, "440304004034009003");
            originalValues.put("MAIN_TB", "");
            originalValues.put(ReportStaticKey.TITLET, "003户");
            originalValues.put(ReportStaticKey.DCDXXTM, "440304004034009003");
            originalValues.put("DCDXXTM_DCDX", "440304004034009003");
            originalValues.put(ReportStaticKey.ZWQC, "第七次全国人口普查试点调查表(短表户)");
            originalValues.put(ReportStaticKey.TABLE_ID, "100000");
            originalValues.put(ReportStaticKey.BH, "GDSD002");
            originalValues.put(ReportStaticKey.REPORTID, "DD8BEEDA0");
            originalValues.put(ReportStaticKey.DCID, "ZSDC");
            originalValues.put("COGNATE_FIELD", "null");
            originalValues.put("DESCRIBE", "第七次全国人口普查试点调查表(短表户)");
            originalValues.put(ReportStaticKey.TBZT, "3");
            originalValues.put("CODE_LENGTH", "");
            originalValues.put("CHANGE_REPORT", "true");
        }
        return originalValues;
    }

    /**
     * Each call builds a new ReportPresenter from a work-thread and a main-thread implementation.
     */
    protected ReportPresenter newPresenter() {
        return new ReportPresenter(new WorkThreadImp(), new MainThreadHandler());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * Marks the screen busy and shows the loading dialog before the asynchronous load;
     * showReportData or showMessage later clears both.
     */
    @Override
    protected void initExtra() {
        showCustomLoadingDialog();
        busy = true;
        presenter.loadReport(this, reportValues, ReportLogicDealType.TASK_TYPE_report_init);
    }

    @Override
    public void showMessage(String error) {
        dismissCustomLoadingDialog();
        busy = false;
        ToastUtils.showToastDefault(hostContext, "初始化报表数据失败");
    }

    /**
     * The closed-block rules are applied to connectData before applyReportData receives it; the
     * loading dialog and busy flag are cleared only at the end, after the finance hint may have
     * been shown.
     */
    @Override
    public void showReportData(ReportConnectMVPDataDTO connectData) {
        if (spinnerEnabled) {
            presenter.changeReport(ReportLogicDealType.TASK_TYPE_report_save);
        }
        applyClosedBlocks(connectData);
        applyReportData(connectData);
        cwxxList = connectData.getCwxxDTOList();
        ToastUtils.showToastDefault(hostContext, "初始化报表数据结束");
        checkFinanceHint(connectData);

        dismissCustomLoadingDialog();
        busy = false;
    }

    @Override
    public void setItemText(int event, String message) {
        dismissCustomLoadingDialog();
        busy = false;
        actionbarSpinner.setEnabled(true);
        ToastUtils.showToastDefault(hostContext, message);
        if (event == ReportLogicDealType.TASK_TYPE_report_doback) {
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "退出报表", true, "", "");
            suspended = true;// 退出报表后,重置标记
            finish();
        }
    }

    @Override
    public void showProgressStep(int event) {
        suspended = false;
        dismissCustomLoadingDialog();
        busy = false;
        if (spinnerEnabled) {
            actionbarSpinner.setEnabled(true);
        }
        refreshReport();
        if (ReportLogicDealType.TASK_TYPE_report_change == event) {
            actionbarSpinner.performClick();
        }
        ToastUtils.showToastDefault(hostContext, "保存数据结束");
        if (event == ReportLogicDealType.TASK_TYPE_report_doback) {
            MemoryMonitor.checkMemoryLimit(this);
            presenter.saveLog("退出报表", true, "", "");
            suspended = true;// 退出报表后,重置标记
            finish();
        }
    }

    @Override
    public void setSelectedIndex(int event) {
        suspended = false;
        dismissCustomLoadingDialog();
        busy = false;
        if (spinnerEnabled) {
            actionbarSpinner.setEnabled(true);
        }
        refreshReport();
        if (ReportLogicDealType.TASK_TYPE_report_change == event) {
            actionbarSpinner.performClick();
        }
        ToastUtils.showToastDefault(hostContext, "保存数据结束");
        if (event == ReportLogicDealType.TASK_TYPE_report_doback) {
            presenter.saveLog("退出报表", true, "", "");
            suspended = true;// 退出报表后,重置标记
            finish();
        }
    }

    @Override
    public void showTitle(String message) {
        dismissCustomLoadingDialog();
        busy = false;
        CustomDialog fatalDialog = CustomDialog.newInstance("提示", message, "退出", new CacheErrorDialogCallback(this));
        fatalDialog.show(getFragmentManager(), CustomDialog.TAG);
    }

    @Override
    public void showPermissionMessage(String message) {
        // 无权限时提示权限说明
        dismissCustomLoadingDialog();
        busy = false;
        DialogStyler.showMessage(this, "提示", message);
    }

    @Override
    public void showNotice(String notice) {
        dismissCustomLoadingDialog();
        ToastUtils.showToastDefault(hostContext, notice);
    }

    @Override
    public void showHint(String message) {
        dismissCustomLoadingDialog();
        busy = false;
        actionbarSpinner.setEnabled(true);
        ToastUtils.showToastDefault(hostContext, message);
    }

    /**
     * The survey object is updated and the question view refreshed before the result dialog is
     * chosen. With the spinner enabled, an empty list offers the next report, and a null or
     * non-empty list offers the error list with a mandatory or non-mandatory message. Without it,
     * an empty list shows the success dialog and anything else opens the error list.
     */
    @Override
    public void showCwxxSelection(List<CwxxDTO> list, boolean unmandatory) {
        presenter.updateSurvey(hostContext, EnumManager.UPDATE_DCDX_TYPE.UPDATE_DCDX.getValue(), getFragmentManager(),
                connectData.getDcdx());
        refreshReport();
        cwxxList = list;
        refreshVerifyResult();
        actionbarSpinner.setEnabled(true);
        if (spinnerEnabled) {
            if (cwxxList != null && cwxxList.size() == 0) {
                finishAlertDialog.newInstance(cwxxList, "留在本页", "跳转至下一报表", getResources().getString(R.string.verify_success_next_report),nextListener).show(getSupportFragmentManager(), FinishAlertDialog.class.getSimpleName());
            } else {
                if (unmandatory) {
                    finishAlertDialog.newInstance(cwxxList, "查看错误信息", "跳转至下一报表", getResources().getString(R.string.verify_unmandatory),nextListener).show(getSupportFragmentManager(), FinishAlertDialog.class.getSimpleName());
                } else {
                    finishAlertDialog.newInstance(cwxxList, "查看错误信息", "跳转至下一报表", getResources().getString(R.string.verify_error_result),nextListener).show(getSupportFragmentManager(), FinishAlertDialog.class.getSimpleName());
                }
            }
        } else {
            if (cwxxList != null && cwxxList.size() == 0) {
                new VerifySuccessDialog().show(getSupportFragmentManager(), VerifySuccessDialog.class.getSimpleName());
            } else {
                showVerifyErrors(cwxxList, false); // 如果有差错信息,则显示列表
            }
        }
        busy = false;
        dismissCustomLoadingDialog();
    }

    @Override
    public void reloadView() {
        if (spinnerEnabled) {
            actionbarSpinner.setEnabled(true);
        }
        suspended = false;
        refreshReport();
        dismissCustomLoadingDialog();
        ToastUtils.showToastDefault(hostContext, "保存数据结束");
    }

    @Override
    public void showUploadVerifyErrors(List<CwxxDTO> list) {
        dismissCustomLoadingDialog();
        DialogStyler.showMessage(this, "提示", "审核未通过，请您先修改数据，审核通过后，再上报！");
    }

    @Override
    public void showLoading() {
        refreshReport();
        dismissCustomLoadingDialog();
    }

    @Override
    public void showDialog(String message) {
        dismissCustomLoadingDialog();
        ToastUtils.showToastDefault(hostContext, message);
    }

    /**
     * The grouped list feeds the spinner adapter, and selectCurrentIndex must run before
     * setSelection so selectedIndex points into the new list.
     */
    @Override
    public void showTableValues(List<TableValueDto> tables) {
        tableValues = groupTableValues(tables);

        spinnerAdapter.setItems(tableValues);
        selectCurrentIndex();
        actionbarSpinner.setSelection(selectedIndex);
    }

    /**
     * One-dimension rows are kept only when their enable value is empty or "1". For any other
     * table, the first row of each table id adds a header copy with a blank titlet, then the row
     * itself only if it has a non-blank tbdcdxxtm and is enabled; later rows of that id need only
     * be enabled. Example: rows A1, A2 of table A give [header A, A1 if it has a code, A2].
     */
    private List<TableValueDto> groupTableValues(List<TableValueDto> list) {
        List<TableValueDto> results = new ArrayList<>();
        List<String> tableIds = new ArrayList<>();
        for (TableValueDto value : list) {
            String tableId = value.getTableId();
            if (EnumManager.TABLE_STYLE.ONE_DIMENSION.val().equals(value.getTableType())) {
                if (StringUtils.isEmpty(value.getEnable()) || StringUtils.equals(value.getEnable(), "1")) {
                    results.add(value);
                }
            } else {
                if (!tableIds.contains(tableId)) {
                    String tbDcdxCode = value.getTbdcdxxtm();

                    // The header is a copy, so blanking its titlet leaves the original row's name
                    // intact when that row is also added.
                    TableValueDto tableTitle = new TableValueDto().copy(value);
                    results.add(tableTitle);
                    tableTitle.setTitlet("");//没有子表将子表名称置为空,进行筛选
                    tableIds.add(tableId);
                    if (StringUtils.isNotBlank(tbDcdxCode) && (StringUtils.isEmpty(value.getEnable()) || StringUtils.equals(value.getEnable(), "1"))) {
                        results.add(value);
                    }
                } else {
                    if (StringUtils.isEmpty(value.getEnable()) || StringUtils.equals(value.getEnable(), "1")) {
                        results.add(value);
                    }
                }
            }
        }

        return results;
    }

    @Override
    public void refreshCwxxList(List<CwxxDTO> cwxxList, boolean shouldUpdate) {
        this.cwxxList = cwxxList;
        this.loadPending = shouldUpdate;
        actionbarSpinner.setEnabled(true);
    }

    @Override
    public void showTableData(List<CwxxDTO> cwxxList, List<TableValueDto> tableValues, String dcdx) {
        if (spinnerEnabled) {
            actionbarSpinner.setEnabled(true);
        }
        presenter.updateSurvey(this, EnumManager.UPDATE_DCDX_TYPE.UPDATE_DCDX.getValue(), getFragmentManager(),
                connectData.getDcdx());
        refreshReport();
        refreshVerifyResult();
        if (this.cwxxList == null || this.cwxxList.size() == 0) {
            finishAlertDialog.newInstance(this.cwxxList, "留在本页", "跳转至报表列表", getResources().getString(R.string.verify_success_next_dcdx),nextListener).show(getSupportFragmentManager(), FinishAlertDialog.class.getSimpleName());
        } else {
            if (loadPending) {
                finishAlertDialog.newInstance(this.cwxxList, "查看错误信息", "跳转至报表列表", getResources().getString(R.string.verify_unmandatory),nextListener).show(getSupportFragmentManager(), FinishAlertDialog.class.getSimpleName());
            } else {
                finishAlertDialog.newInstance(this.cwxxList, "查看错误信息", "跳转至报表列表", getResources().getString(R.string.verify_error_result),nextListener).show(getSupportFragmentManager(), FinishAlertDialog.class.getSimpleName());
            }
        }
        dismissCustomLoadingDialog();
    }

    /**
     * The error fragment is updated only if it is the one currently shown in the report_question
     * container; connectData and the question fragment always receive the list, and the fragment
     * is then refreshed.
     */
    private void refreshVerifyResult() {
        if (getSupportFragmentManager()
                .findFragmentById(R.id.report_question) instanceof ReportVerifyErrorFragment) {
            ((ReportVerifyErrorFragment) getSupportFragmentManager().findFragmentById(R.id.report_question))
                    .setErrorList(cwxxList);
        }
        connectData.setCwxxDTOList(cwxxList);
        questionFragment.setCwxxList(cwxxList);
        questionFragment.onRefresh();
    }

    @Override
    public void updateValues(ContentValues reportValues, ContentValues previewValues) {
        suspended = true;
        Intent intent = new Intent(this, ReportActivityNew.class);
        intent.putExtra("KEY_DCDX", reportValues);
        intent.putExtra("INTENT_KEY", this.previewValues);
        startActivity(intent);
        finish();
    }

    @Override
    public void saveItemValue(int event, String title, String message, boolean showButton) {

        dismissCustomLoadingDialog();

        busy = false;
        if (spinnerEnabled) {
            actionbarSpinner.setEnabled(true);
        }
        if (event == ReportLogicDealType.TASK_TYPE_report_doback) {
            presenter.saveLog("退出报表", true, "", "");
            suspended = true;// 退出报表后,重置标记
            finish();
        } else {
            if (showButton) {
                DialogStyler.showConfirm(this, title, message, new DefaultReportTask(this));
            } else {
                DialogStyler.showMessage(this, title, message);
            }
        }
    }

    /**
     * Only entries whose rule map contains a "false" value are processed, but every rule id in
     * such an entry is then applied as hidden. Each key must contain ReportStaticState.SPLITSTYLE,
     * since the parts before and after it become the block id and record id. treeNodes keeps the
     * result of the last call only.
     */
    private void applyClosedBlocks(ReportConnectMVPDataDTO connectData) {
        QuestionViewDataLogic viewDataLogic = new QuestionViewDataLogic();
        for (String recordId : ReportCacheData.blockOpenMap.keySet()) {
            if (ReportCacheData.blockOpenMap.get(recordId).values().contains("false")) {
                String blockId = recordId.split(ReportStaticState.SPLITSTYLE)[0];
                String blockRecordId = recordId.split(ReportStaticState.SPLITSTYLE)[1];
                for (String ruleId : ReportCacheData.blockOpenMap.get(recordId).keySet()) {
                    QuestionViewMvpConnectDTO data = new QuestionViewMvpConnectDTO();
                    data.setBlockId(blockId);
                    data.setRecordId(blockRecordId);
                    data.setEnableOrVisible(false);
                    data.setRuleId(ruleId);
                    treeNodes = viewDataLogic.setBlockVisibleValue(connectData, data);
                }
            }
        }

    }

    private void finishActivity() {
        finish();
    }

    /**
     * Reads one fixed field of the report's write data; if it contains any of the four codes, the
     * hint is shown once and the loop stops.
     */
    private void checkFinanceHint(ReportConnectMVPDataDTO connectData) {
        List<String> finance = Arrays.asList("RH1", "YB1", "ZQ1", "TL1");
        String zzjgdm = connectData.getReportWriteDataDTO().getValue("C2019_000000_621_1", "ZLLY", connectData.getWlid());
        if (StringUtils.isNotBlank(zzjgdm)) {
            for (String s : finance) {
                if (zzjgdm.contains(s)) {
                    DialogStyler.showMessage(this, "提示！", "金融、铁路部门单位仅需填写单位所在地地址和运营状态，其他内容免填");
                    return;
                }
            }
        }
    }

    /**
     * Each call resets the count to 5 and schedules a fresh task on a new Timer, first after 1 ms
     * and then every 1000 ms.
     */
    private void startCountdown() {
        countdown = 5;
        timer = new Timer();
        timerTask = new CountdownTimerTask(this);
        try {
            timer.schedule(timerTask, 1, 1000);
        } catch (Exception e) {

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 0:// 相机
                if (resultCode == RESULT_OK) {
                    ExtCameraImage.instance.setCameraImageValue();
                }
                break;
            case 1:// 相册
                ExtCameraImage.instance.setPhotoImageValue(data);
                break;
            case 103:
                // The button's look is saved before the countdown so it can be restored later;
                // this runs even when the scan returned no data.
                if (ReportStaticState.countdownButton != null) {
                    cachedText = (String) ReportStaticState.countdownButton.getText();
                    cachedBackground = ReportStaticState.countdownButton.getBackground();
                    startCountdown();
                }
                if (data != null) {//有扫码结果

                    if (ReportStaticState.idCardWidget != null) {
                        Bundle bundle = data.getBundleExtra("result_text");
                        String CardNumber = bundle.getString("number");

                        // Widgets are filled only when the number is not already in use; otherwise
                        // a dialog is shown and the static widget references are left as they
                        // were.
                        if (checkIdCardDuplicate(CardNumber)) {
                            String simpleName = bundle.getString("name");
                            String sex = bundle.getString("sex");
                            String year = bundle.getString("year");
                            String month = bundle.getString("month");
                            String nation = bundle.getString("nation");
                            if (StringUtils.isNotBlank(CardNumber)) {// 身份证号
                                ReportStaticState.idCardWidget.setValue(CardNumber);
                            }
                            if (StringUtils.isNotBlank(simpleName) && ReportStaticState.nameWidget != null) {// 姓名
                                ReportStaticState.nameWidget.setValue(simpleName);
                            }
                            if (StringUtils.isNotBlank(sex) && ReportStaticState.sexWidget != null) {// 性别
                                // Only "男" and "女" are mapped, to "1" and "2"; any other text
                                // leaves the sex widget unchanged.
                                if ("男".equals(sex)) {
                                    ReportStaticState.sexWidget.setValue("1");
                                } else if("女".equals(sex)){
                                    ReportStaticState.sexWidget.setValue("2");
                                }
                            }
                            if (StringUtils.isNotBlank(year) && ReportStaticState.birthYearWidget != null) {// 年
                                ReportStaticState.birthYearWidget.setValue(year);
                            }
                            if (StringUtils.isNotBlank(month) && ReportStaticState.birthMonthWidget != null) {// 月
                                ReportStaticState.birthMonthWidget.setValue(Integer.parseInt(month));
                            }
                            if (StringUtils.isNotBlank(nation) && ReportStaticState.nationWidget != null) { // 民族
                                // Scans may return the name without the trailing "族", so it is
                                // added to match the map keys; for example "汉" becomes "汉族" and
                                // maps to "01".
                                if(!nation.endsWith("族")) {
                                    nation = nation + "族";
                                }
                                String code = getNationCode(nation);
                                ReportStaticState.nationWidget.setValue(code);
                            }

                            PDA_CJ_PZ.setOtherData(ReportStaticState.idCardWidget.getColumnName(), CardNumber);
                            // Each identity value goes straight into its widget when the question
                            // fragment holds one under the key built from table, column and
                            // record; otherwise it is written into the report data so it is still
                            // saved.
                            ContentValues bundleData = new IdentityValueLoader()
                                    .getIdentityValues(ReportStaticState.idCardWidget.getTableName());
                            for (String key : bundleData.keySet()) {
                                String recordId = ReportStaticState.idCardWidget.getRecordId();
                                String uniValue = CreateKeyUtil.createKey(ReportStaticState.idCardWidget.getTableName(), key,
                                        recordId);
                                // 如果报表包含该控件，则显示
                                if (questionFragment.getWidgetManager().getWidgets().keySet().contains(uniValue)) {
                                    ExtWidgetInterface extWidget = (ExtWidgetInterface) questionFragment
                                            .getWidgetManager().getWidgets().get(uniValue);
                                    extWidget.setValue(bundleData.getAsString(key));
                                } else {
                                    connectData.getReportWriteDataDTO().putValue(ReportStaticState.idCardWidget.getTableName(),
                                            key, recordId, bundleData.getAsString(key));
                                }
                            }

                            // The static widget references are cleared only after a successful
                            // fill, so the next scan must register its widgets again.
                            clearCameraData();
                            dismissCustomLoadingDialog();
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drops every static widget reference used by the ID-card scan fill.
     */
    final void clearCameraData() {
        ReportStaticState.idCardWidget = null;
        ReportStaticState.nameWidget = null;
        ReportStaticState.sexWidget = null;
        ReportStaticState.birthYearWidget = null;
        ReportStaticState.birthMonthWidget = null;
        ReportStaticState.nationWidget = null;
    }

    /**
     * 身份证号验重，重复时弹出提示并返回false
     * */
    private boolean checkIdCardDuplicate(String number) {
        // ok is true only when no message was built. Key "-1" equal to "error" gives a
        // lookup-failure message; a non-blank "1" or "2" gives a duplicate message. The last five
        // characters of that value are split into household (the first three) and person (the last
        // two); for example "ABC00307" has length 8, substring(3, 6) is "003" and substring(6) is
        // "07", giving "003户07人".
        boolean ok;
        String msg = "";
        QuestionViewDataLogic logicDto = new QuestionViewDataLogic();
        ContentValues result = logicDto.checkIdCardHasExist(number, connectData.getDcdxxtm(), connectData.getBh());
        if (result != null && result.size() > 0) {
            if (StringUtils.isNotBlank(result.getAsString("-1")) && "error".equals(result.getAsString("-1"))) {
                int length = result.getAsString("-1").length();
                msg = "错误提示：验重数据获取失败";
            } else if (StringUtils.isNotBlank(result.getAsString("1"))) {
                String detail = result.getAsString("1");
                int length = detail.length();
                msg = "错误提示：身份证号码重复，该身份证号在" + detail.substring(length - 5, length - 2) + "户" + detail.substring(length - 2)
                        + "人中已被输入，当前人员身份信息无法使用，需要重新扫描或填写身份证号码！";
            } else if (StringUtils.isNotBlank(result.getAsString("2"))) {
                String detail = result.getAsString("2");
                int length = detail.length();
                msg = "错误提示：身份证号码重复，该身份证号在" + detail.substring(length - 5, length - 2) + "户" + detail.substring(length - 2)
                        + "死亡人口中已被输入，当前人员身份信息无法使用，需要重新扫描或填写身份证号码！";
            }

        }
        ok = !StringUtils.isNotBlank(msg);
        if (!ok) {
            verifyDialog = CustomDialog.newInstance("提示", msg, "确定", new LoadingDialogCallback(this));
            // If the same dialog instance is still attached, it is removed with a
            // state-loss-tolerant commit before being shown again.
            if (!verifyDialog.isAdded()) {
                verifyDialog.show(getFragmentManager(), CustomDialog.TAG);
            } else {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(verifyDialog);
                ft.commitAllowingStateLoss();
                verifyDialog.show(getFragmentManager(), CustomDialog.TAG);
            }
        }
        return ok;
    }

    private String getNationCode(String key) {
        // The shared map is built on first use and rebuilt whenever its size is not 56.
        if (ReportStaticState.nationCodeMap == null || ReportStaticState.nationCodeMap.size() != 56) {
            ReportStaticState.nationCodeMap = buildNationMap();
        }
        String result = ReportStaticState.nationCodeMap.getAsString(key);
        // Any name missing from the map, such as an unknown spelling, falls back to "97", the same
        // code the map gives its unidentified-nation entry.
        if (StringUtils.isBlank(result)) {
            result = "97";
        }
        return result;
    }

    /**
     * Maps full nation names to two-digit codes; a fresh map is built on each call, and
     * getNationCode stores it in ReportStaticState.
     */
    private ContentValues buildNationMap() {
        ContentValues localNationCodeMap = new ContentValues();
        localNationCodeMap.put("汉族", "01");
        localNationCodeMap.put("蒙古族", "02");
        localNationCodeMap.put("回族", "03");
        localNationCodeMap.put("藏族", "04");
        localNationCodeMap.put("维吾尔族", "05");
        localNationCodeMap.put("苗族", "06");
        localNationCodeMap.put("彝族", "07");
        localNationCodeMap.put("壮族", "08");
        localNationCodeMap.put("布依族", "09");
        localNationCodeMap.put("朝鲜族", "10");
        localNationCodeMap.put("满族", "11");
        localNationCodeMap.put("侗族", "12");
        localNationCodeMap.put("瑶族", "13");
        localNationCodeMap.put("白族", "14");
        localNationCodeMap.put("土家族", "15");
        localNationCodeMap.put("哈尼族", "16");
        localNationCodeMap.put("哈萨克族", "17");
        localNationCodeMap.put("傣族", "18");
        localNationCodeMap.put("黎族", "19");
        localNationCodeMap.put("傈僳族", "20");
        localNationCodeMap.put("佤族", "21");
        localNationCodeMap.put("畲族", "22");
        localNationCodeMap.put("高山族", "23");
        localNationCodeMap.put("拉祜族", "24");
        localNationCodeMap.put("水族", "25");
        localNationCodeMap.put("东乡族", "26");
        localNationCodeMap.put("纳西族", "27");
        localNationCodeMap.put("景颇族", "28");
        localNationCodeMap.put("柯尔克孜族", "29");
        localNationCodeMap.put("土族", "30");
        localNationCodeMap.put("达斡尔族", "31");
        localNationCodeMap.put("仫佬族", "32");
        localNationCodeMap.put("羌族", "33");
        localNationCodeMap.put("布朗族", "34");
        localNationCodeMap.put("撒拉族", "35");
        localNationCodeMap.put("毛南族", "36");
        localNationCodeMap.put("仡佬族", "37");
        localNationCodeMap.put("锡伯族", "38");
        localNationCodeMap.put("阿昌族", "39");
        localNationCodeMap.put("普米族", "40");
        localNationCodeMap.put("塔吉克族", "41");
        localNationCodeMap.put("怒族", "42");
        localNationCodeMap.put("乌孜别克族", "43");
        localNationCodeMap.put("俄罗斯族", "44");
        localNationCodeMap.put("鄂温克族", "45");
        localNationCodeMap.put("德昂族", "46");
        localNationCodeMap.put("保安族", "47");
        localNationCodeMap.put("裕固族", "48");
        localNationCodeMap.put("京族", "49");
        localNationCodeMap.put("塔塔尔族", "50");
        localNationCodeMap.put("独龙族", "51");
        localNationCodeMap.put("鄂伦春族", "52");
        localNationCodeMap.put("赫哲族", "53");
        localNationCodeMap.put("门巴族", "54");
        localNationCodeMap.put("珞巴族", "55");
        localNationCodeMap.put("基诺族", "56");
        localNationCodeMap.put("入籍", "98");
        localNationCodeMap.put("其他未识别的民族", "97");
        return localNationCodeMap;
    }

    @Override
    public void onSkip() {
        finishActivity();
    }

    @Override
    public void onUpload() {
        showSubmitConfirm();
    }

    @Override
    public void showCwxxList(List<CwxxDTO> errors) {
        questionFragment.setCwxxList(errors);
        showVerifyErrors(errors, false);
    }

    @Override
    public void onDialogDismiss() {
        presenter.gotoNextReport(presenter.getReportDto().getDcdx());
    }

    /**
     * 控制连点问题
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered. lastTouchTime is updated before the check, so every press,
        // even a dropped one, restarts the 500 ms window; presses at 0, 400 and 800 ms drop both
        // later presses.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long current = System.currentTimeMillis();
                long time = current - ReportStaticState.lastTouchTime;
                Log.i("控制连点问题", "dispatchTouchEvent ：time：" + time + ";bool:" + ReportStaticState.autoSaveEnabled);
                ReportStaticState.lastTouchTime = current;
                try {
                    // 连点、多指或不允许点击时拦截事件
                    if (time <= 500 || ev.getPointerCount() > 1 || !ReportStaticState.autoSaveEnabled) {
                        Log.i("控制连点问题", "this is activity dispatchTouchEvent super");
                        return true;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return super.dispatchTouchEvent(ev);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Log.i(BaseReportQuestionFragment.class.getSimpleName(), "this is activity onTouchEvent super");
        return super.onTouchEvent(event);
    }
}
