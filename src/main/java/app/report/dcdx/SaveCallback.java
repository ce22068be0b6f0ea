/*
 * Routes the save results for a SaveTask. Success, no-change and failure each post a notice to the
 * main thread, and that notice then reads task.presenter, context and requestCode.
 */
package app.report.dcdx;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.SaveValueToDBLogic;

class SaveCallback extends SaveValueToDBLogic {

    final SaveTask task;

    SaveCallback(SaveTask task) {

        this.task = task;
    }

    @Override
    public void saveDataSuccess() {
        this.task.presenter.getMainThread().execute(new SaveSuccessNotice(this));
    }

    @Override
    public void saveSuccessWithDataNotChange() {
        this.task.presenter.getMainThread().execute(new SaveNoChangeNotice(this));
    }

    @Override
    public void saveDataFailed(String title) {
        this.task.presenter.getMainThread().execute(new SaveFailNotice(this, title));
    }

    /**
     * Unlike the other three results, this one calls changeReport directly on the calling thread
     * instead of posting to the main thread.
     */
    @Override
    public void firstIntoReportWithNoValueChange() {
        this.task.presenter.changeReport(this.task.requestCode);
    }
}
