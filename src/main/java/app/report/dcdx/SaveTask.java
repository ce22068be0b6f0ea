/*
 * Runnable that saves the presenter's reportDto for requestCode. A SaveCallback built on this task
 * receives the outcome and reads presenter, context and requestCode back from it.
 */
package app.report.dcdx;

import android.content.Context;

class SaveTask implements Runnable {

    final ReportPresenter presenter;
    final Context context;
    final int requestCode;

    SaveTask(ReportPresenter presenter, Context context, int requestCode) {

        this.presenter = presenter;
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        new SaveCallback(this).doSave(this.requestCode, this.presenter.reportDto);
    }
}
