/*
 * Main-thread runnable posted when verifying the last report fails; it shows the previous report
 * id as a hint on the view, if one exists.
 */
package app.report.dcdx;

class NextReportFailNotice implements Runnable {

    final NextReportCallback callback;
    final String preDcdxReportid;

    NextReportFailNotice(NextReportCallback callback, String preDcdxReportid) {

        this.callback = callback;
        this.preDcdxReportid = preDcdxReportid;
    }

    @Override
    public void run() {
        if (this.callback.presenter.getView() != null) {
            this.callback.presenter.getView().showHint(preDcdxReportid);
        }
    }
}
