/*
 * Runnable holding the presenter whose run constructs one ReportInitDCDXDataLogic and keeps no
 * reference to it.
 */
package app.report.dcdx;

import com.jalroria.android.reportlibrary.initData.logic.ReportInitDCDXDataLogic;

class InitDcdxPrefetchTask implements Runnable {

    final ReportPresenter presenter;

    InitDcdxPrefetchTask(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        new ReportInitDCDXDataLogic();
    }
}
