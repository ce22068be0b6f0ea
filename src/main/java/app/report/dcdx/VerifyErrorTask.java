/*
 * Work-thread Runnable queued by ReportPresenter.verifyReport for one CwxxDTO. On a fresh
 * VerifyLogicCallback it calls initVerifyErrorCwdwPosition before onVerifyErrorItemOnclick. Any
 * openBlockView result then reaches the view on the main thread.
 */
package app.report.dcdx;

import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

class VerifyErrorTask implements Runnable {
    final ReportPresenter presenter;
    final CwxxDTO dto;

    VerifyErrorTask(ReportPresenter presenter, CwxxDTO dto) {
        this.presenter = presenter;
        this.dto = dto;
    }

    @Override
    public void run() {
        VerifyLogic verifyLogic = new VerifyLogicCallback(this);
        verifyLogic.initVerifyErrorCwdwPosition();
        verifyLogic.onVerifyErrorItemOnclick(presenter.reportDto, dto);
    }
}
