package app.report.dcdx;

import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Context;

import com.jalroria.android.commonlibrary.db.LogDbWriter;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.EnumManager.UPDATE_DCDX_TYPE;
import com.jalroria.android.reportlibrary.config.ReportLogicDealType;
import com.jalroria.android.reportlibrary.reportQuestion.logic.GotoNextReportLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.SaveValueToDBLogic;

/**
 * Saves first, then updates the dcdx and moves on, unless the save result marks a failure.
 */
class SaveAndUpdateTask implements Runnable {

    final ReportPresenter presenter;
    final Context context;
    final FragmentManager fragmentManager;
    final ContentValues values;

    SaveAndUpdateTask(ReportPresenter presenter, Context context, FragmentManager fragmentManager, ContentValues values) {
        this.presenter = presenter;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.values = values;
    }

    @Override
    public void run() {
        // Runs before doSave, on the same reportDto that the save reads.
        this.presenter.fillGpsAndRadio();
        String notChangeEvent = new SaveValueToDBLogic().doSave(ReportLogicDealType.TASK_TYPE_report_save, this.presenter.reportDto);
        // When StringUtils.equals holds for the result and SAVE_FAILED's value, the failure is logged and
        // posted to the main thread. updateSurvey and the next step are then skipped.
        if (org.apache.commons.lang3.StringUtils.equals(notChangeEvent, EnumManager.SaveReturnType.SAVE_FAILED.getValue())) {
            LogDbWriter.logOperationResult(Constants.logHjMarkTag, "点击完成或审核后保存数据失败", true, "由于保存数据失败，终止更新dcdx", Constants.logTag);
            this.presenter.getMainThread().execute(new SaveFailedNotifier(this));
        } else {
            this.presenter.updateSurvey(this.context, UPDATE_DCDX_TYPE.UPDATE_DCDX.getValue(), this.fragmentManager, this.values);
            // The save result is passed on either way: to saveValueToDb for the last report,
            // otherwise to loadReportByName with the finish code.
            if (new GotoNextReportLogic().lastReport(this.presenter.reportDto.getDcdx())) {
                this.presenter.saveValueToDb(notChangeEvent, this.context);
            } else {
                this.presenter.loadReportByName(notChangeEvent, ReportLogicDealType.TASK_TYPE_report_finish, this.context);
            }
        }
    }
}
