/*
 * Main-thread runnable that refreshes the view's cwxx list with cwxxList, passing showToast
 * through. It reaches the presenter through callback.task and does nothing without a view.
 */
package app.report.dcdx;

import java.util.List;

class ShowCwxxListTask implements Runnable {

    final BatchVerifyLogicCallback callback;
    final List cwxxList;
    final boolean showToast;

    ShowCwxxListTask(BatchVerifyLogicCallback callback, List cwxxList, boolean showToast) {

        this.callback = callback;
        this.cwxxList = cwxxList;
        this.showToast = showToast;
    }

    @Override
    public void run() {
        if (callback.task.presenter.getView() != null) {
            callback.task.presenter.getView().refreshCwxxList(cwxxList, showToast);
        }
    }
}
