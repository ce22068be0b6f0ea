/*
 * Reports the results of a VerifyAndSaveTask's verify. Error lists and failure messages are posted
 * to the main thread as notices, while the no-change case calls the presenter directly.
 */
package app.report.dcdx;

import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

class VerifyAndSaveCallback extends VerifyLogic {

    final VerifyAndSaveTask task;

    VerifyAndSaveCallback(VerifyAndSaveTask task) {

        this.task = task;
    }

    @Override
    public void showVerifyErrorInfo(List<CwxxDTO> cwxxList, boolean notShowKeepLogic) {
        // notShowKeepLogic is forwarded unchanged to showCwxxSelection through VerifyResultNotice.
        this.task.presenter.getMainThread().execute(new VerifyResultNotice(this, cwxxList, notShowKeepLogic));
    }

    @Override
    public void verifyFailed(String failMessage) {
        this.task.presenter.getMainThread().execute(new VerifyFailNotice(this, failMessage));
    }

    @Override
    public void firstIntoReportWithNoValueChange() {
        // changeReport runs before notifyProgressStep, both on the thread that invoked this
        // callback.
        this.task.presenter.changeReport(this.task.requestCode);
        // 首次进入无数据变化时也要回报界面（结束等待、提示无需保存或审核），否则界面一直处于忙碌状态
        ReportPresenter.notifyProgressStep(this.task.presenter, this.task.requestCode);
    }
}
