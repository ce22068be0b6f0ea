package app.report.dcdx;

import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportLogicDealType;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.SaveValueToDBLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;

import org.apache.commons.lang3.StringUtils;

/**
 * If StringUtils.isBlank holds for the given value, the report is saved first and the save result
 * replaces the value. Batch verification is skipped only when StringUtils.equals holds for that result
 * and SAVE_FAILED.
 */
class BatchVerifyTask implements Runnable {
    final ReportPresenter presenter;
    final String value;

    BatchVerifyTask(ReportPresenter presenter, String value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void run() {
        SaveValueToDBLogic dbLogic;
        String result = value;
        if (StringUtils.isBlank(value)) {
            dbLogic = new SaveValueToDBLogic();
            result = dbLogic.doSave(ReportLogicDealType.TASK_TYPE_report_save, presenter.reportDto);
        }
        if (!StringUtils.equals(result, EnumManager.SaveReturnType.SAVE_FAILED.getValue())) {
            // 问题批量校验
            final VerifyLogic batchVerifyLogic = new BatchVerifyLogicCallback(this);
            batchVerifyLogic.reportBatchVerify(presenter.reportDto.getDcdx());
        } else {
            // The failure notice is posted to the main thread.
            presenter.getMainThread().execute(new SaveFailedNotice(this));
        }
    }
}
