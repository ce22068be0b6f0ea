/*
 * Abstract activity for a report-entry screen that other activities extend. onCreate resolves a
 * host context, resets the shared verifying flag, builds the layout and then the action bar, whose
 * wiring depends on the IS_PREVIEW flag in previewValues: edit mode gets save, audit and return
 * handlers and an optional spinner for switching reports, while preview mode only gets a back
 * handler. The question fragment lives in the report_question container. The block catalog and
 * verify-error fragments are added on top of it in the same container, and showFragment removes
 * them and refreshes the question fragment. In edit mode the presenter is asked to save on pause
 * and to handle the back key.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.log.LogHelper;
import com.jalroria.android.commonlibrary.util.PackageUtil;
import com.jalroria.android.commonlibrary.util.ViewFontManager;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.config.EnumManager.SpinnerLayoutStyleEnum;
import com.jalroria.android.reportlibrary.config.EnumManager.TABLE_STYLE;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportLogicDealType;
import com.jalroria.android.reportlibrary.config.ReportModel;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.config.base.BaseActivity;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.utils.InputUtil;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.model.dto.VerifyAndSkipDTO;
import com.jalroria.android.reportlibrary.widget.adapter.jsonArray.ChangeReportSpinnerAdapter;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.config.base.BaseReportQuestionFragment;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ReportBlockCatalogFragment;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.dialog.VerifySuccessCallback;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import org.apache.commons.lang3.StringUtils;

import adapter.ReportCallback;
import app.dataview.ReportDataView;
import app.report.dcdx.ReportPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for ReportPresenter and as the callback target for report, catalog and
 * verify-success events.
 */
public abstract class AbstractReportActivityNew extends BaseActivity<ReportDataView, ReportPresenter> implements ReportCallback, ReportDataView, VerifySuccessCallback {
	/**
	 * Identifies the current report by its DCDXXTM, BH and ZZJGDM entries, which isReportChanged
	 * and matchesReport compare; it must already hold values when initActionBar runs, because that
	 * method reads it without a null check.
	 */
	protected ContentValues reportValues;
	/**
	 * Must contain the IS_PREVIEW key: every read unboxes getAsBoolean directly, so a missing
	 * entry throws a NullPointerException.
	 */
	protected ContentValues previewValues;
	/**
	 * Survives recreation through the static ReportModel holder rather than the Bundle; see
	 * onSaveInstanceState.
	 */
	protected ReportConnectMVPDataDTO connectData;
	protected BaseReportQuestionFragment questionFragment;
	protected ReportBlockCatalogFragment blockCatalogFragment;
	protected ReportVerifyErrorFragment verifyErrorFragment;
	protected Spinner actionbarSpinner;
	protected List<ReportTreeNodeDTO> treeNodes;
	protected ChangeReportSpinnerAdapter spinnerAdapter;
	// 是否支持快速切换
	protected boolean spinnerEnabled = false;
	protected boolean loadPending;
	protected Context hostContext;
	/**
	 * When true, onPause skips its automatic save.
	 */
	protected boolean suspended = false;
	/**
	 * Recorded by showVerifyErrors; if false when the error fragment is later closed, showFragment
	 * clears the error explanations.
	 */
	protected boolean showingErrors;
	/**
	 * Rows shown in the action-bar spinner; selectCurrentIndex looks up the open report among
	 * them.
	 */
	protected List<TableValueDto> tableValues = new ArrayList<TableValueDto>();
	protected int selectedIndex = 0;
	protected List<CwxxDTO> cwxxList = new ArrayList<CwxxDTO>();
	/**
	 * Volatile so that a value written on another thread is visible to onPause, which skips the
	 * automatic save while it is true.
	 */
	public volatile boolean busy = false;
	protected Handler handler = new UploadResultHandler(this);

	/**
	 * These three overrides default to null, in which case the get...Class methods fall back to
	 * the built-in fragment classes.
	 */
	protected Class<? extends BaseReportQuestionFragment> questionFragmentClass;
	protected Class<? extends Fragment> blockCatalogFragmentClass;
	protected Class<? extends Fragment> verifyErrorFragmentClass;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the branch, because the stored host package name is only needed when this
		// code runs outside its own package.
		SharedPreferences preferences = ReportStaticState.getSharePreference(AbstractReportActivityNew.this);
		if (PackageUtil.isPackage(this, "com.jalroria.android.reportplugin")) {
			hostContext = this;
		} else {
			// If the package is not found the exception is only printed, and hostContext stays
			// null.
			try {
				hostContext = createPackageContext(preferences.getString(ReportStaticState.HOSTCONTEXT_PACKAGENAME_KEY, "com.jalroria.android.reportplugin"),
						0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		Log.i(ReportStaticState.tag, "this is AbstractReportActivityNew onCreate");
		// Reset on every creation; only the preview branch of initActionBar sets it back to true.
		ReportStaticState.verifying = false;
		// Order matters: initLayout must set the content view before initActionBar looks up the
		// action-bar views, and initExtra runs last as a subclass hook.
		initProgressBar();
		initGIfLoadingDialog();
		initLayout();
		initActionBar();
		initExtra();
	}

	protected void initLayout() {
		setLayout();
		// May leave questionFragment null when the layout declares none; applyReportData then
		// creates it.
		findQuestionFragment();
	}

	protected void initExtra() {
	}

	protected void initActionBar() {
		View actionbarMainlayout = findViewById(R.id.custom_actionbar_mainlayout);
		SkinManager.getInstance().applySkin(actionbarMainlayout);
		View actionbarReturn = findViewById(R.id.actionbar_return);
		TextView actionbarTitle = findViewById(R.id.actionbar_title);
		actionbarSpinner = findViewById(R.id.actionbar_spinner);

		View verifyButton = findViewById(R.id.actionbar_button_zc);
		View shbbcButton = findViewById(R.id.actionbar_button_shbbc);
		View batchVerifyButton = findViewById(R.id.actionbar_button_plsh);
		View dividerView = findViewById(R.id.actionbar_button_divider2);

		// In edit mode the save, audit and return buttons get handlers; the save button gets none
		// when DCID equals DCHC.
		if (!previewValues.getAsBoolean("IS_PREVIEW")) {
			// 暂存、上报
			if (!"DCHC".equals(reportValues.getAsString(ReportStaticKey.DCID))) {
				verifyButton.setOnClickListener(new ReportSaveClickListener(this));
			}

			shbbcButton.setOnClickListener(shbbcClickListener);
			actionbarReturn.setOnClickListener(new ReportReturnClickListener(this));

			// The spinner, batch-verify button and divider are shown together and replace the
			// title; with switching off the title shows TITLET instead.
			if (spinnerEnabled) {
				actionbarSpinner.setVisibility(View.VISIBLE);
				batchVerifyButton.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
				actionbarTitle.setVisibility(View.GONE);
				initSpinner(batchVerifyButton);
			} else {
				actionbarSpinner.setVisibility(View.GONE);
				batchVerifyButton.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
				actionbarTitle.setVisibility(View.VISIBLE);
				actionbarTitle.setText(reportValues.getAsString(ReportStaticKey.TITLET));
			}
		} else {
			actionbarReturn.setOnClickListener(new PreviewBackClickListener(this));
			// 预览时不初始化下拉框，也不切换报表
			spinnerEnabled = false;
			// Preview mode marks the shared state as verifying.
			ReportStaticState.verifying = true;
			actionbarTitle.setVisibility(View.VISIBLE);
			actionbarTitle.setText(reportValues.getAsString(ReportStaticKey.TITLET), null);
		}
	}

	/**
	 * 初始化 Spinner
	 */
	private void initSpinner(View batchVerifyButton) {
		spinnerAdapter = new ChangeReportSpinnerAdapter(this, tableValues, SpinnerLayoutStyleEnum.NOKEY_VALUE_ICON.getValue());
		actionbarSpinner.setAdapter(spinnerAdapter);
		// Offset is two thirds of the action-bar height using integer math: a height of 100 px
		// gives 100 / 3 = 33, then 33 * 2 = 66 px.
		actionbarSpinner.setDropDownVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.common_length_actionbar_height) / 3 * 2);
		actionbarSpinner.setOnItemSelectedListener(new ReportSpinnerSelectionListener(this));
		actionbarSpinner.setOnTouchListener(new ReportActionDownTouchListener(this));
		batchVerifyButton.setOnClickListener(new BatchVerifyClickListener(this));
	}

	/**
	 * True when any of the three identifying keys differs; StringUtils.equals counts two nulls as
	 * equal, so a key absent from both sides does not count as a change.
	 */
	boolean isReportChanged(ContentValues values) {
		return !StringUtils.equals(reportValues.getAsString(ReportStaticKey.DCDXXTM), values.getAsString(ReportStaticKey.DCDXXTM)) ||
				!StringUtils.equals(reportValues.getAsString(ReportStaticKey.BH), values.getAsString(ReportStaticKey.BH)) ||
				!StringUtils.equals(reportValues.getAsString(ReportStaticKey.ZZJGDM), values.getAsString(ReportStaticKey.ZZJGDM));
	}

	/**
	 * Asks the presenter to switch reports with the save task type, and only when spinner
	 * switching is enabled.
	 */
	protected void refreshReport() {
		if (spinnerEnabled) {
			presenter.changeReport(ReportLogicDealType.TASK_TYPE_report_save);
		}
	}

	/**
	 * Every row is checked, so the last matching row wins; if none matches, selectedIndex keeps
	 * its previous value.
	 */
	protected void selectCurrentIndex() {
		for (int i = 0; i < tableValues.size(); i++) {
			if (matchesReport(tableValues.get(i))) {
				selectedIndex = i;
			}
		}
	}

	/**
	 * Has a side effect: a one-dimension table row with a blank name is filled from DCDXXTM_DCDX
	 * before the comparison, so it can still match the open report.
	 */
	private boolean matchesReport(TableValueDto report) {
		if (TABLE_STYLE.ONE_DIMENSION.val().equals(report.getTableType()) && StringUtils.isBlank(report.getDcdxxtm())) {
			// 一维表没有报表名称时补上
			report.setDcdxxtm(reportValues.getAsString("DCDXXTM_DCDX"));
		}
		return StringUtils.equals(reportValues.getAsString(ReportStaticKey.DCDXXTM), report.getDcdxxtm()) &&
				StringUtils.equals(reportValues.getAsString(ReportStaticKey.BH), report.getSerialNumber()) &&
				StringUtils.equals(reportValues.getAsString(ReportStaticKey.ZZJGDM), report.getZzjgdm());
	}

	/**
	 * Field initializers run when the instance is constructed, before onCreate, so this listener
	 * exists by the time initActionBar attaches it.
	 */
	private View.OnClickListener shbbcClickListener = new ReportAuditClickListener(this);

	protected void showSubmitConfirm() {
		// ShowLoadingTask is passed as the confirm action of the dialog.
		DialogStyler.showConfirm(this, "上报数据", "您确定上报 该条数据？", new ShowLoadingTask(this));
	}

	protected void setLayout() {
		setContentView(R.layout.activity_report_tree_new);
	}

	protected void findQuestionFragment() {
		questionFragment = (BaseReportQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.report_question);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.i(ReportStaticState.tag, "this is AbstractReportActivityNew onSaveInstanceState");
		super.onSaveInstanceState(outState);
		LogHelper.logError("com.jalroria.android.report", "-------初始化 切换横竖屏 保存数据");
		// Only connectData is kept, in the static ReportModel; nothing extra is written to
		// outState here.
		ReportModel.setReportConnectMVPDataDTO(connectData);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.i(ReportStaticState.tag, "this is AbstractReportActivityNew onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
		LogHelper.logError("com.jalroria.android.report", "-------初始化 切换横竖屏 后重新赋值");
		// connectData is restored only when the bundle holds current_reportResults and ReportModel
		// still has a value; otherwise the current field is kept.
		if (savedInstanceState != null && savedInstanceState.containsKey("current_reportResults")) {
			if (ReportModel.getReportConnectMVPDataDTO() != null) {
				connectData = ReportModel.getReportConnectMVPDataDTO();
			}
		}
	}

	protected void applyReportData(ReportConnectMVPDataDTO data) {
		this.connectData = data;
		// Copies the preview flag into the data before any fragment receives it.
		connectData.setPreview(previewValues.getAsBoolean("IS_PREVIEW"));
		// Creates and attaches the question fragment only once; when one exists, connectData is
		// replaced but nothing is pushed to the fragment here.
		if (questionFragment == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.addToBackStack(null);
			// The fragment is cast to ReportRightQuestionFragmentNew below, so any
			// questionFragmentClass override must be that class or a subclass, or a
			// ClassCastException follows.
			questionFragment = (BaseReportQuestionFragment) Fragment.instantiate(this,
					getQuestionFragmentClass().getName(), buildFragmentArgs());
			transaction.add(R.id.report_question, questionFragment);
			((ReportRightQuestionFragmentNew) questionFragment).setConnectData(data);
			((ReportRightQuestionFragmentNew) questionFragment).setTreeNodes(treeNodes);
			questionFragment.setClickListener(getNextClickListener());
			questionFragment.setRelevanceClickListener(verifyClickListener);
			questionFragment.setNextErrorClickListener(skipClickListener);
			questionFragment.setVerifyClickListener(shbbcClickListener);
			// Listeners are set before the commit; allowing state loss lets the commit run even
			// after the instance state has been saved.
			transaction.commitAllowingStateLoss();
		}
	}

	private Bundle buildFragmentArgs() {
		Bundle args = new Bundle();
		// connectData must be non-null here, since the write data is read from it.
		args.putParcelable("current_report_write_data", connectData.getReportWriteDataDTO());
		return args;
	}

	/**
	 * Hides the catalog icon, shows the close icon and adds the catalog over the question fragment
	 * in the same container.
	 */
	public void showBlockCatalog() {
		ImageView catalog = findViewById(R.id.report_catalog);
		if (catalog != null) catalog.setVisibility(View.GONE);

		ImageView catalogDel = findViewById(R.id.report_block_catalog_del);
		TextView textView = findViewById(R.id.report_block_catalog_title);
		ViewFontManager.getInstance().applyFont(textView, this);
		if (catalogDel != null) catalogDel.setVisibility(View.VISIBLE);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		blockCatalogFragment = (ReportBlockCatalogFragment) Fragment.instantiate(this, getBlockCatalogFragmentClass().getName());
		transaction.setCustomAnimations(R.anim.anim_from_right_in_window, R.anim.anim_fixed_in_window, R.anim.anim_from_right_in_window, R.anim.anim_fixed_in_window);
		transaction.add(R.id.report_question, blockCatalogFragment, AbstractReportActivityNew.class.getSimpleName());

		// Needs questionFragment to be non-null, because the catalog takes its tree nodes from it.
		blockCatalogFragment.setData(connectData, questionFragment.getTreeNodes());
		transaction.commit();
	}

	public void showVerifyErrors(List<CwxxDTO> cwxxDTOList, boolean showingErrors) {
		this.showingErrors = showingErrors;

		ImageView catalog = findViewById(R.id.report_catalog);
		if (catalog != null) catalog.setVisibility(View.GONE);

		ImageView catalogDel = findViewById(R.id.report_block_catalog_del);
		if (catalogDel != null) catalogDel.setVisibility(View.GONE);

		// findFragmentById returns the most recently added fragment in the container, so an error
		// list already on top is refreshed in place instead of stacked again.
		if (getSupportFragmentManager().findFragmentById(R.id.report_question) instanceof ReportVerifyErrorFragment) {
			((ReportVerifyErrorFragment) getSupportFragmentManager().findFragmentById(R.id.report_question)).setErrorList(cwxxDTOList);
		} else {
			verifyErrorFragment = (ReportVerifyErrorFragment) Fragment.instantiate(this, getVerifyErrorFragmentClass().getName());

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.anim_from_right_in_window, R.anim.anim_fixed_in_window, R.anim.anim_from_right_in_window, R.anim.anim_fixed_in_window);
			transaction.add(R.id.report_question, verifyErrorFragment, AbstractReportActivityNew.class.getSimpleName());
			transaction.commit();

			verifyErrorFragment.setErrorList(cwxxDTOList);
		}

		// Errors are also pushed into the shared data and the question fragment, whichever branch
		// ran.
		connectData.setCwxxDTOList(cwxxDTOList);
		questionFragment.setCwxxList(cwxxDTOList);
	}

	public void showFragment(Fragment fragment) {
		// A null fragment makes this a no-op, which lets callers close overlays that were never
		// opened.
		if (fragment == null) return;

		ImageView catalog = findViewById(R.id.report_catalog);
		if (catalog != null) catalog.setVisibility(View.VISIBLE);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (questionFragment == null) {
			questionFragment = (BaseReportQuestionFragment) Fragment.instantiate(this,
					getQuestionFragmentClass().getName(), buildFragmentArgs());
		}
		// Removes the overlay and hands the current connectData to the question fragment.
		transaction.remove(fragment);
		((ReportRightQuestionFragmentNew) questionFragment).setConnectData(connectData);
		transaction.commit();

		boolean verifyError = fragment instanceof ReportVerifyErrorFragment;
		// Closing the error list while showingErrors is false also clears the error explanations
		// in the question fragment.
		if (verifyError && !showingErrors) {
			questionFragment.clearErrorExplains();
		}
		questionFragment.onRefresh();
	}

	@Override
	public void onCatalogSelected(int position) {
		// Closes the catalog before jumping to the chosen block, so the question fragment is
		// visible when it scrolls.
		showFragment(blockCatalogFragment);
		questionFragment.onCatalogItemSelect(position);
	}

	/**
	 * 关联指标：再次定位当前错误所在的单元格
	 */
	public void showRelevanceTarget(CwxxDTO cwxxDTO, boolean shouldHandle) {
		// The flag decides the question fragment's verify mode before the presenter locates the
		// cell of the given error.
		questionFragment.setVerifyMode(shouldHandle);
		presenter.verifyReport(cwxxDTO);
	}

	/**
	 * 切换报表：以所选报表的参数重新打开本界面
	 */
	public void switchReport(ContentValues values, ContentValues preview) {
		// A null preview keeps the current previewValues.
		updateValues(values, preview != null ? preview : previewValues);
	}

	/**
	 * 按当前报表参数重新打开本界面
	 */
	public void reload() {
		updateValues(reportValues, previewValues);
	}

	/**
	 * The error last chosen through onErrorSelected, together with its handle flag.
	 */
	CwxxDTO currentItem;
	boolean currentItemFlag;

	@Override
	public void onErrorSelected(CwxxDTO cwxxDTO, boolean shouldHandle) {
		currentItemFlag = shouldHandle;
		// Both overlays are closed before locating the error; showFragment ignores whichever of
		// them is null.
		InputUtil.inputMethod(this, this.getWindow());
		showFragment(verifyErrorFragment);
		showFragment(blockCatalogFragment);
		currentItem = cwxxDTO;
		questionFragment.setVerifyMode(shouldHandle);
		presenter.verifyReport(cwxxDTO);
	}

	@Override
	public void addCwxxItem(String code, String type, String choose, CwxxDTO cwxxDTO) {
		questionFragment.onErrorSet(code, type, choose, cwxxDTO);
	}

	@Override
	public void showError(String message) {
		// The confirm action of the message dialog is ReloadActivityTask.
		DialogStyler.showConfirm(this, "提示！", message, new ReloadActivityTask(this));
	}

	private View.OnClickListener reportOffClickListener = new ReportSubmitClickListener(this);

	public View.OnClickListener getNextClickListener() {
		// Boolean.valueOf yields true only for the text "true", ignoring case, so a missing or
		// other value in the NEXT_REPORT config selects reportOffClickListener.
		return Boolean.valueOf(ReportCacheData.verifyAndSkipConfigData.get(VerifyAndSkipDTO.NEXT_REPORT)) ? nextReportClickListener : reportOffClickListener;
	}

	private View.OnClickListener nextReportClickListener = new ReportQueryClickListener(this);

	private View.OnClickListener verifyClickListener = new RelevanceTargetClickListener(this);

	private View.OnClickListener skipClickListener = new ReportFlowClickListener(this);

	// 提交前清除输入焦点，使正在编辑的值先行保存
	void requestSubmit() {
		// questionFragment must be non-null, because getFocusedEditText reads it directly.
		EditText focusedEditText = getFocusedEditText();
		if (focusedEditText != null && focusedEditText.hasFocus()) {
			focusedEditText.clearFocus();
		}
	}

	public EditText getFocusedEditText() {
		// Returns null when the question fragment has no widget manager yet.
		return questionFragment.getWidgetManager() == null ? null : questionFragment.getWidgetManager().getFocusEditText();
	}

	public Class<? extends BaseReportQuestionFragment> getQuestionFragmentClass() {
		return questionFragmentClass != null ? questionFragmentClass : ReportRightQuestionFragmentNew.class;
	}

	public Class<? extends Fragment> getBlockCatalogFragmentClass() {
		return blockCatalogFragmentClass != null ? blockCatalogFragmentClass : ReportBlockCatalogFragment.class;
	}

	public Class<? extends Fragment> getVerifyErrorFragmentClass() {
		return verifyErrorFragmentClass != null ? verifyErrorFragmentClass : ReportVerifyErrorFragment.class;
	}

	@Override
	protected void onPause() {
		super.onPause();
		boolean preview = previewValues.getAsBoolean("IS_PREVIEW");
		// Autosave runs only in edit mode, when not suspended, while no loading dialog is showing
		// and when not busy; the question fragment pauses first so that it has saved its state
		// before the save task is loaded.
		if (!preview && !suspended && !customLoadingDialog.isShowing() && !busy) {
			questionFragment.onPause();
			presenter.loadReportAt(ReportLogicDealType.TASK_TYPE_report_save, this);
		}
	}

	@Override
	public void onBackPressed() {
		boolean preview = previewValues.getAsBoolean("IS_PREVIEW");
		// super.onBackPressed is not called, so in edit mode the back key only hands the doback
		// task to the presenter, and it is ignored while the loading dialog shows; preview mode
		// finishes at once.
		if (!preview) {
			if (!customLoadingDialog.isShowing())
				presenter.loadReportAt(ReportLogicDealType.TASK_TYPE_report_doback, this);
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		Log.i(ReportStaticState.tag, "this is AbstractReportActivityNew onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		Log.i(ReportStaticState.tag, "this is AbstractReportActivityNew onResume");
		super.onResume();
	}

	/**
	 * May return null until the layout or applyReportData has provided a question fragment.
	 */
	public BaseReportQuestionFragment getQuestionFragment() {
		return questionFragment;
	}
}
