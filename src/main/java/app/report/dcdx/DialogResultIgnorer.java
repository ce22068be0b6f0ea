/*
 * Result callback for dcdx dialogs whose outcome needs no follow-up: returnResult inspects the
 * result type, but every branch returns without touching the presenter or the view.
 */
package app.report.dcdx;

import com.jalroria.android.operateLibrary.logicManager.baseLogic.OperateLogic;

import app.report.model.OperateRequest;
import app.report.model.OperateResult;
import app.report2.DcdxResultCallback;

/**
 * Implements DcdxResultCallback so it can be passed wherever a result handler is required.
 */
class DialogResultIgnorer implements DcdxResultCallback {

    final ReportPresenter presenter;

    DialogResultIgnorer(ReportPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void returnResult(OperateRequest operateRequest, OperateResult operateResult) {
        // No action is taken for any result.
        if (operateResult.getResultType().equals(OperateLogic.OperateResultType.CONFIRM)) {
            return;
        } else if (operateResult.getResultType().equals(OperateLogic.OperateResultType.CANCEL)) {
            return;
        }
    }
}
