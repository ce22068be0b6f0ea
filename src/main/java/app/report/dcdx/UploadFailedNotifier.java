/*
 * Main-thread Runnable queued by UploadLogicCallback.uploadFailed. It shows the failure text in a
 * dialog when a view is attached and does nothing otherwise.
 */
package app.report.dcdx;

class UploadFailedNotifier implements Runnable {
    final UploadLogicCallback callback;
    final String message;

    UploadFailedNotifier(UploadLogicCallback callback, String content) {
        this.callback = callback;
        this.message = content;
    }

    @Override
    public void run() {
        if (callback.task.presenter.getView() != null) {
            callback.task.presenter.getView().showDialog(message);
        }
    }
}
