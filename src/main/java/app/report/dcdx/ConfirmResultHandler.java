/*
 * Maps the outcome of a dcdx confirm dialog onto the presenter's view. CONFIRM or NULL advances,
 * either by selecting index requestCode or by showing progress step requestCode. CANCEL reloads
 * the view.
 */
package app.report.dcdx;

import com.jalroria.android.operateLibrary.logicManager.baseLogic.OperateLogic;

import app.report.model.OperateRequest;
import app.report.model.OperateResult;
import app.report2.DcdxResultCallback;

class ConfirmResultHandler implements DcdxResultCallback {

    final ReportPresenter presenter;
    /**
     * Chooses between the two advance paths on confirm: true selects the index, false shows the
     * progress step.
     */
    final boolean hashSaveLogic;
    final int requestCode;

    ConfirmResultHandler(ReportPresenter presenter, boolean hashSaveLogic, int requestCode) {

        this.presenter = presenter;
        this.hashSaveLogic = hashSaveLogic;
        this.requestCode = requestCode;
    }

    @Override
    public void returnResult(OperateRequest operateRequest, OperateResult operateResult) {
        // Any other result type falls through both branches and changes nothing.
        if (operateResult.getResultType().equals(OperateLogic.OperateResultType.CONFIRM) || operateResult.getResultType().equals(OperateLogic.OperateResultType.NULL)) {
            if (this.hashSaveLogic) {
                presenter.getView().setSelectedIndex(requestCode);
            } else {
                presenter.getView().showProgressStep(requestCode);
            }
        } else if (operateResult.getResultType().equals(OperateLogic.OperateResultType.CANCEL)) {
            presenter.getView().reloadView();
        }
    }
}
