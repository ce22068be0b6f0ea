/*
 * Connects GotoNextReportLogic to the presenter's view. Each of its three overrides hands its
 * arguments to a runnable on the presenter's main-thread executor. That runnable checks for a view
 * and then does one of three things: it updates the values, it shows table data after a successful
 * batch verify, or it shows the previous report id as a hint after a failed verify.
 */
package app.report.dcdx;

import android.content.ContentValues;

import com.jalroria.android.reportlibrary.reportQuestion.logic.GotoNextReportLogic;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

class NextReportCallback extends GotoNextReportLogic {

    final ReportPresenter presenter;

    NextReportCallback(ReportPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void startActivityOrBatchVerify(ContentValues determinedDCDX, ContentValues dcdx) {
        // The view update is posted to the main thread, like the two results below.
        presenter.getMainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (presenter.getView() != null) {
                    presenter.getView().updateValues(determinedDCDX, dcdx);
                }
            }
        });
    }

    @Override
    public void lastReportBatchVerifySuccessResult(List<CwxxDTO> cwxxList, List<TableValueDto> tabListValue, String preDcdxReportid) {
        presenter.getMainThread().execute(new BatchVerifySuccessNotice(this, cwxxList, tabListValue, preDcdxReportid));
    }

    @Override
    public void lastReportVerifyFailed(String preDcdxReportid) {
        presenter.getMainThread().execute(new NextReportFailNotice(this,preDcdxReportid));
    }
}
