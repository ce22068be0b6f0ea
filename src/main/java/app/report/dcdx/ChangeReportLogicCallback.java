package app.report.dcdx;

import com.jalroria.android.reportlibrary.changeReport.logic.ChangeReportLogic;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

/**
 * Like the other callbacks, this one posts its view call to the main thread, since the logic may
 * run it on a work thread.
 */
class ChangeReportLogicCallback extends ChangeReportLogic {
    final ReportPresenter presenter;

    ChangeReportLogicCallback(ReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void openChangeReportView(List<TableValueDto> tableDataList) {
        presenter.getMainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (presenter.getView() != null) {
                    presenter.getView().showTableValues(tableDataList);
                }
            }
        });
    }
}
