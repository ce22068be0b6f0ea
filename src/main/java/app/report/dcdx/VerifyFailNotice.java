/*
 * Main-thread runnable that shows a verify failure message as a hint on the view, reached through
 * callback.task.presenter, if a view exists.
 */
package app.report.dcdx;

class VerifyFailNotice implements Runnable {

    final VerifyAndSaveCallback callback;
    final String failMessage;

    VerifyFailNotice(VerifyAndSaveCallback callback, String failMessage) {

        this.callback = callback;
        this.failMessage = failMessage;
    }

    @Override
    public void run() {
        if (this.callback.task.presenter.getView() != null) {
            this.callback.task.presenter.getView().showHint(failMessage);
        }
    }
}
