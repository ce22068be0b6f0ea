/*
 * Posted by UploadLogicCallback on upload success; on the main thread it calls the view's
 * showLoading when a view is attached.
 */
package app.report.dcdx;

class UploadSuccessNotifier implements Runnable {
    final UploadLogicCallback callback;

    UploadSuccessNotifier(UploadLogicCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.task.presenter.getView() != null) {
            callback.task.presenter.getView().showLoading();
        }
    }
}
