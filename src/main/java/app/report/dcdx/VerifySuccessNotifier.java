/*
 * Main-thread Runnable posted by UploadLogicCallback.verifySuccess. It hands the verification
 * error list to the view's showUploadVerifyErrors when a view is attached.
 */
package app.report.dcdx;

import java.util.List;

class VerifySuccessNotifier implements Runnable {
    final UploadLogicCallback callback;
    final List list;

    VerifySuccessNotifier(UploadLogicCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        if (callback.task.presenter.getView() != null) {
            callback.task.presenter.getView().showUploadVerifyErrors(list);
        }
    }
}
