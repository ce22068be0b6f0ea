package app.report.dcdx;

import com.jalroria.android.reportlibrary.changeReport.logic.ChangeReportLogic;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

/**
 * Unlike the other callbacks, this one calls the view directly instead of posting to the main
 * thread.
 */
class ChangeReportLogicCallback extends ChangeReportLogic {
    final ReportPresenter presenter;

    ChangeReportLogicCallback(ReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void openChangeReportView(List<TableValueDto> tableDataList) {
        if (presenter.getView() != null) {
            presenter.getView().showTableValues(tableDataList);
        }
    }
}
