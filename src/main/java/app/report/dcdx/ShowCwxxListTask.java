package app.report.dcdx;

import app.dataview.ReportDataView;

import java.util.List;

/**
 * Posted to the main thread to refresh the error list. The view must be a ReportDataView, or the
 * cast fails.
 */
class ShowCwxxListTask implements Runnable {

    final BatchVerifyLogicCallback task;
    final List cwxxList;
    final boolean flag;

    ShowCwxxListTask(BatchVerifyLogicCallback task, List cwxxList, boolean flag) {

        this.task = task;
        this.cwxxList = cwxxList;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (task.task.presenter.getView() != null) {
            ((ReportDataView) task.task.presenter.getView()).refreshCwxxList(cwxxList, flag);
        }
    }
}
