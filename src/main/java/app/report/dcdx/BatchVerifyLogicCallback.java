/*
 * Receives batch verification results for one BatchVerifyTask and moves each one to the
 * presenter's main thread. Success, failure and current-report results are wrapped in notifier
 * Runnables, which touch the view only when it is attached. The task field is how every notifier
 * gets back to the presenter.
 */
package app.report.dcdx;

import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

class BatchVerifyLogicCallback extends VerifyLogic {
    final BatchVerifyTask task;

    BatchVerifyLogicCallback(BatchVerifyTask task) {
        super();
        this.task = task;
    }

    @Override
    public void showBatchVerifySuccessResult(final List<CwxxDTO> cwdwDataList,
                                             final List<TableValueDto> tableDataList, final String title) {
        task.presenter.getMainThread().execute(new BatchVerifySuccessNotifier(this, cwdwDataList, tableDataList, title));
    }

    @Override
    public void verifyFailed(final String msg) {
        task.presenter.getMainThread().execute(new VerifyFailedNotifier(this, msg));
    }

    @Override
    public void showBatchVerifyWithCurrentReport(final List<CwxxDTO> dtos, final boolean showToast) {
        task.presenter.getMainThread().execute(new ShowCwxxListTask(this, dtos, showToast));
    }

    @Override
    public void firstIntoReportWithNoValueChange() {
        // A step of -1 goes through the presenter's static helper, which posts a NoDataNotice to
        // the main thread itself, so no notifier is created here.
        ReportPresenter.notifyProgressStep(task.presenter, -1);
    }
}
