/*
 * Main-thread runnable that shows the loaded dcdx report data and then stores the DTO as the
 * presenter's reportDto.
 */
package app.report.dcdx;

import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;

class InitDcdxSuccessNotice implements Runnable {

    final InitDcdxDataCallback callback;
    final ReportConnectMVPDataDTO dto;

    InitDcdxSuccessNotice(InitDcdxDataCallback callback, ReportConnectMVPDataDTO dto) {

        this.callback = callback;
        this.dto = dto;
    }

    @Override
    public void run() {
        if (this.callback.task.presenter.getView() != null) {
            // reportDto is replaced only when a view exists. With a null view the loaded DTO is
            // discarded.
            this.callback.task.presenter.getView().showReportData(dto);
            this.callback.task.presenter.reportDto = dto;
        }
    }
}
