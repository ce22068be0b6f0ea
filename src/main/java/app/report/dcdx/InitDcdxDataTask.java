package app.report.dcdx;

import android.content.Context;

class InitDcdxDataTask implements Runnable {

    final ReportPresenter presenter;
    final Context context;

    InitDcdxDataTask(ReportPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void run() {
        // Data loads on this thread only when the cache is (re)built and ready. Otherwise the main thread shows
        // a load error.
        if (this.presenter.prepareCache(this.context)) {
            new InitDcdxDataCallback(this).initCurrentDCDXData(this.presenter.reportDto);
        } else {
            this.presenter.getMainThread().execute(new SystemLoadErrorNotice(this));
        }
    }
}
