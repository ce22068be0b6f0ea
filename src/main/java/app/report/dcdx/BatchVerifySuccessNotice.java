/*
 * Carries a batch-verify result from NextReportCallback to the main thread, where run hands the
 * cwxx list, table values and previous report id to the view's showTableData.
 */
package app.report.dcdx;

import java.util.List;

class BatchVerifySuccessNotice implements Runnable {

    final NextReportCallback callback;
    final List cwxxList;
    final List tabListValue;
    final String preDcdxReportid;

    BatchVerifySuccessNotice(NextReportCallback callback, List cwxxList, List tabListValue, String preDcdxReportid) {

        this.callback = callback;
        this.cwxxList = cwxxList;
        this.tabListValue = tabListValue;
        this.preDcdxReportid = preDcdxReportid;
    }

    @Override
    public void run() {
        // When getView returns null, the result is dropped without error.
        if (this.callback.presenter.getView() != null) {
            this.callback.presenter.getView().showTableData(cwxxList, tabListValue, preDcdxReportid);
        }
    }
}
