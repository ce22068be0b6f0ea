/*
 * Main-thread Runnable posted by BatchVerifyLogicCallback.verifyFailed. It passes the message to
 * the view's showHint and skips this when no view is attached.
 */
package app.report.dcdx;

class VerifyFailedNotifier implements Runnable {
    final BatchVerifyLogicCallback callback;
    final String message;

    VerifyFailedNotifier(BatchVerifyLogicCallback callback, String msg) {
        this.callback = callback;
        this.message = msg;
    }

    @Override
    public void run() {
        if (callback.task.presenter.getView() != null) {
            callback.task.presenter.getView().showHint(message);
        }
    }
}
