/*
 * Completion callback for an operate request that has a fragment manager. It ignores the request
 * and the result and reloads the presenter's list on the thread that calls it.
 */
package app.operate;

import app.report.model.OperateRequest;
import app.report.model.OperateResult;
import app.report2.DcdxResultCallback;

/**
 * 操作结果监听
 */
class OperateResultListener implements DcdxResultCallback {
    final OperatePresenter presenter;

    OperateResultListener(OperatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void returnResult(OperateRequest request,
                             OperateResult result) {
        presenter.reloadList();
    }
}
