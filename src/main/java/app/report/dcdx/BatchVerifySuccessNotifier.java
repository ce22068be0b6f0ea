/*
 * Main-thread Runnable posted by BatchVerifyLogicCallback when batch verification succeeds. It
 * passes the stored lists and title to the view's showTableData, and does nothing while no view is
 * attached.
 */
package app.report.dcdx;

import java.util.List;

class BatchVerifySuccessNotifier implements Runnable {
    final BatchVerifyLogicCallback callback;
    final List cwxxList;
    final List tableList;
    final String message;

    BatchVerifySuccessNotifier(BatchVerifyLogicCallback callback, List cwdwDataList, List tableDataList, String content) {
        this.callback = callback;
        this.cwxxList = cwdwDataList;
        this.tableList = tableDataList;
        this.message = content;
    }

    @Override
    public void run() {
        if (callback.task.presenter.getView() != null) {
            callback.task.presenter.getView().showTableData(cwxxList, tableList, message);
        }
    }
}
