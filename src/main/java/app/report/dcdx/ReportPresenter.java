/*
 * Keeps the report state for one selected survey object, which is the reportDto and its list
 * position, and hands each user action to a Runnable task. Most tasks run on the work thread given
 * to the base presenter, saveValueToDb starts its own Thread, and changeReport and gotoNextReport
 * run on the caller's thread. Tasks and logic callbacks in this package read presenter.reportDto
 * directly and post view updates through getMainThread after checking getView for null. loadReport
 * stores the dcdx ContentValues that submitReport, changeReport and the tasks later read back from
 * reportDto.
 */
package app.report.dcdx;

import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.jalroria.android.reportlibrary.changeReport.logic.ChangeReportLogic;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.config.base.BaseActivity;
import com.jalroria.android.reportlibrary.config.base.BasePresenter;
import com.jalroria.android.reportlibrary.config.thread.MainThreadInterface;
import com.jalroria.android.reportlibrary.config.thread.WorkThreadInterface;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.verifyAndSkip.ApplicationVerifyAndSkipDex;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic.InitVerifyAndSkipLogicImp;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportStaticState;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;

import java.io.File;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import app.dataview.ReportDataView;
import app.report2.DcdxOperateLogic;
import app.session.SessionManager;
import radio.RadioReportManager;
import init.rules.RuleInitializer;

public class ReportPresenter extends BasePresenter<ReportDataView> {

	/**
	 * Index passed to loadReport; it stays -1 until a report is loaded.
	 */
	int position;

	/**
	 * State shared by every task and callback: dcdx values, GPS data and radio data. In this class
	 * it is assigned only in the constructor and afterwards changed in place.
	 */
	ReportConnectMVPDataDTO reportDto;

	public ReportPresenter(WorkThreadInterface workThreadInterface, MainThreadInterface mainThreadInterface) {
		super(workThreadInterface, mainThreadInterface);
		position = -1;
		reportDto = new ReportConnectMVPDataDTO();
	}

	/**
	 * Stores the selected survey object and queues data init. The prefetch task is queued after
	 * it, and is skipped when StringUtils.equals holds for TBZT and the TBZT_WLR config value.
	 */
	public void loadReport(final Context context, ContentValues item, int position) {
		this.position = position;
		reportDto.setDcdx(item);
		// TBZT is read before the tasks are queued. A null TBZT matches only when the config value
		// is also null, because StringUtils.equals treats two nulls as equal.
		String tbzt = item.getAsString(ReportStaticKey.TBZT);
		getWorkThread().run(new InitDcdxDataTask(this, context));
		if (!StringUtils.equals(tbzt, ReportCacheData.verifyAndSkipConfigData.get("TBZT_WLR")))
			getWorkThread().run(new InitDcdxPrefetchTask(this));
	}

	/**
	 * Adds up the sizes of the inner maps to get the total rule count across all groups; for
	 * example, groups of 3 and 5 rules give 8.
	 */
	private int countRules(Map<String, Map<String, RuleDTO>> value) {
		int countTotal = 0;
		for (Object key : value.keySet())
			countTotal += value.get(key.toString()).size();
		return countTotal;
	}

	/**
	 * Blocks the calling thread, polling every 500 ms, until no audit or jump rule status is
	 * false. It then compares the rule count saved in preferences with the number actually cached.
	 * On first use the stored count is -1, so the count is read from ReportDao and saved for later
	 * calls. The method returns true only when the two counts match, for example a stored 120 with
	 * 120 cached rules.
	 */
	private boolean isCacheReady(Context context) {
		while (RuleInitializer.auditRuleStatus.containsValue(false)
				|| RuleInitializer.jumpRuleStatus.containsValue(false)) {
			try {
				Log.e("缓存数据在进行中", ".....");
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		SharedPreferences sp = context.getSharedPreferences("sharePre", Context.MODE_PRIVATE);
		int require_ruleSize = sp.getInt(ReportStaticState.verifySkipRuleCountKey, -1);
		int fact_count = countRules(RuleInitializer.getRuleMaps());
		if (require_ruleSize == -1) {
			Log.i("缓存规则", "require_ruleSize == -1");
			ReportDao dao = new ReportDao();
			require_ruleSize = dao.getRuleListSize();
			sp.edit().putInt(ReportStaticState.verifySkipRuleCountKey, require_ruleSize).apply();
		}
		Log.i("缓存规则", "require_ruleSize:" + require_ruleSize);
		Log.i("缓存规则", "fact_count:" + fact_count);
		return (require_ruleSize != -1 && require_ruleSize == fact_count);
	}

	/**
	 * 缓存初始化判定方法
	 * @param context 应用上下文
	 * @return bool，是否成功
	 */
	final boolean prepareCache(final Context context) {
		ReportCacheData reportCacheData = new ReportCacheData();
		// Because of ||, isCacheReady and its wait run before a rebuild only when
		// checkBlockDataWithReportData returns false. A rebuild clears and reloads the report
		// cache data and then initialises the verify and skip rules from the application dex file.
		if (reportCacheData.checkBlockDataWithReportData() || !isCacheReady(context)) {
			reportCacheData.clearReportCacheData();
			reportCacheData.setReportCacheData();
			Constants.initBroachParams(context);
			ApplicationVerifyAndSkipDex verifyAndSkipDex = new ApplicationVerifyAndSkipDex();
			File file = verifyAndSkipDex.getApplicationDexFile(context);
			InitVerifyAndSkipLogicImp curInitVerifyAndSkip = new InitVerifyAndSkipLogicImp();
			curInitVerifyAndSkip.initVerifyAndSkip(file, Constants.DIR_PATH_VERIFY);
			// Checked again after reinitialising; false means the counts still differ after the
			// rebuild.
			return isCacheReady(context);
		} else return true;
	}

	public void loadReportAt(int index, Context context) {
		// Refreshes the GPS and radio values in reportDto before the queued task reads them on the
		// work thread.
		fillGpsAndRadio();
		getWorkThread().run(new SaveTask(this, context, index));
	}

	public void loadReportByName(String title, final int index, final Context context) {
		fillGpsAndRadio();
		getWorkThread().run(new VerifyAndSaveTask(this, index, title));
	}

	public void saveReport(Context context, FragmentManager fm, ContentValues values) {
		getWorkThread().run(new SaveAndUpdateTask(this, context, fm, values));
	}

	public void uploadReport(final Context context, final int index, final Handler handler) {
		// The session helper is obtained on the calling thread and handed to UploadTask.
		final SessionManager helper = SessionManager.getInstance(context);
		fillGpsAndRadio();
		getWorkThread().run(new UploadTask(this, handler, context, index, helper));
	}

	public void verifyReport(final CwxxDTO dto) {
		getWorkThread().run(new VerifyErrorTask(this, dto));
	}

	public void changeReport(int index) {
		final ChangeReportLogic changeReportLogic = new ChangeReportLogicCallback(this);
		// This static flag is set before changeReport is called. Since it is static, it stays set
		// for every later ChangeReportLogic user as well.
		ChangeReportLogic.changeReportViewFromReportActivity = true;
		changeReportLogic.changeReport(index, reportDto.getDcdx(), reportDto);
	}

	public void saveValueToDb(final String saveResult, final Context context) {
		fillGpsAndRadio();
		// Runs on a new Thread instead of the work thread.
		new Thread(new BatchVerifyTask(this, saveResult)).start();
	}

	/**
	 * Posts a NoDataNotice for the step to the main thread; BatchVerifyLogicCallback uses step -1.
	 */
	private void showProgressStep(final int step) {
		getMainThread().execute(new NoDataNotice(this, step));
	}

	// lets the batch verify callback post a progress step
	static void notifyProgressStep(ReportPresenter presenter, int step) {
		presenter.showProgressStep(step);
	}

	public void submitReport(Context context) {
		ContentValues dcdx = reportDto.getDcdx();
		// The cast requires context to be a BaseActivity; any other Context throws
		// ClassCastException.
		FragmentManager fm = ((BaseActivity) context).getFragmentManager();
		// only report 65C1877F0 with BH 611 asks to update the survey object
		if (StringUtils.equals("65C1877F0", dcdx.getAsString(ReportStaticKey.REPORTID))
				&& StringUtils.equals("611", dcdx.getAsString(ReportStaticKey.BH))) {
			updateSurvey(context, EnumManager.UPDATE_DCDX_TYPE.UPDATE_WITH_DIALOG.getValue(), fm, dcdx);
		}
	}

	/**
	 * Does nothing while radioHelper is null. GPS data is fetched only when the stored values are
	 * empty or StringUtils.isBlank holds for "WD". Radio data is stored only when StringUtils.isNotBlank accepts
	 * Zzjgdm and Zzjgdm equals the fetched "DCDXXTM".
	 */
	final void fillGpsAndRadio() {
		ContentValues gpsValues = null;
		if (RadioReportManager.radioHelper != null) {
			if ((reportDto.getGpsValues().size() == 0) || (StringUtils.isBlank(reportDto.getGpsValues().getAsString("WD")))) {
				gpsValues = RadioReportManager.radioHelper.getGpsValues();
				reportDto.setGpsValues(gpsValues);
			}
			if ((reportDto.getRadioData().size() == 0) || (StringUtils.isBlank(reportDto.getRadioData().getAsString("RADIO")))) {
				ContentValues radioValue = RadioReportManager.radioHelper.getRadioData();
				// When the record does not belong to the current Zzjgdm, RADIO, FILESTRING and
				// DCDXXTM are blanked before the values are stored. The blank RADIO then makes the
				// next call fetch the radio data again.
				if ((StringUtils.isNotBlank(reportDto.getZzjgdm()) && reportDto.getZzjgdm().equals(radioValue.getAsString("DCDXXTM")))) {
					reportDto.setRadioData(radioValue);
				} else {
					radioValue.put("RADIO", "");
					radioValue.put("FILESTRING", "");
					radioValue.put("DCDXXTM", "");
					reportDto.setRadioData(radioValue);
				}
			}
		}
	}

	public void showError(String curBlockKey) {
		// VerifyTask runs on the work thread with the given block key.
		getWorkThread().run(new VerifyTask(this, curBlockKey));
	}

	public void gotoNextReport(ContentValues values) {
		// Called directly on the caller's thread, not queued.
		new NextReportCallback(this).gotoNextReport(values);
	}

	/**
	 * Works on a copy of dcdx, so the caller's values stay unchanged, and sets the copy's DCDXXTM
	 * from DCDXXTM_DCDX. A DialogHelper then performs the operation of the given type, with a
	 * DialogResultIgnorer passed as the result handler. Any exception is printed and swallowed.
	 */
	public void updateSurvey(Context context, String dcdxOperateType, FragmentManager fm, ContentValues dcdx) {
		try {
			ContentValues DCDX = new ContentValues(dcdx);
			DCDX.put(ReportStaticKey.DCDXXTM, DCDX.getAsString("DCDXXTM_DCDX"));
			DcdxOperateLogic operator = createOperator(context, fm);

			operator.doOperate(DCDX, dcdxOperateType, "更新调查对象", new ContentValues(), new DialogResultIgnorer(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call builds a new DialogHelper bound to this presenter, context and fragment manager.
	 */
	private DcdxOperateLogic createOperator(Context context, FragmentManager fm) {
		return new DialogHelper(this, context, fm);
	}

	/**
	 * Same copy and DCDXXTM step as updateSurvey, but the type is fixed to UPDATE_WITH_DIALOG and
	 * a ConfirmResultHandler receives uploadFlag and index.
	 */
	public void updateSurveyWithDialog(Context context, FragmentManager fm, ContentValues dcdx, final int index, final boolean uploadFlag) {
		try {
			ContentValues DCDX = new ContentValues(dcdx);
			DCDX.put(ReportStaticKey.DCDXXTM, DCDX.getAsString("DCDXXTM_DCDX"));
			DcdxOperateLogic op = createOperator(context, fm);
			op.doOperate(DCDX, EnumManager.UPDATE_DCDX_TYPE.UPDATE_WITH_DIALOG.getValue(), "更新调查对象", new ContentValues(), new ConfirmResultHandler(this, uploadFlag, index));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the shared object itself, not a copy, so changes made by the caller are seen by all
	 * tasks.
	 */
	public ReportConnectMVPDataDTO getReportDto() {
		return reportDto;
	}
}
