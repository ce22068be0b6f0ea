/*
 * Main-thread runnable that hands verify errors from VerifyAndSaveCallback to the view's
 * showCwxxSelection along with the notShowKeepLogic flag. If getView returns null at run time, the
 * errors are dropped.
 */
package app.report.dcdx;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

class VerifyResultNotice implements Runnable {

    final VerifyAndSaveCallback callback;
    final List<CwxxDTO> cwxxList;
    final boolean notShowKeepLogic;

    VerifyResultNotice(VerifyAndSaveCallback callback, List<CwxxDTO> cwxxList, boolean notShowKeepLogic) {

        this.callback = callback;
        this.cwxxList = cwxxList;
        this.notShowKeepLogic = notShowKeepLogic;
    }

    @Override
    public void run() {
        if (this.callback.task.presenter.getView() != null) {
            this.callback.task.presenter.getView().showCwxxSelection(this.cwxxList, this.notShowKeepLogic);
        }
    }
}
