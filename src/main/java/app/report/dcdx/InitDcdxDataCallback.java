/*
 * Receives the outcome of loading the current dcdx data and reposts each outcome as a notice
 * runnable on the presenter's main-thread executor, so the view updates run there.
 */
package app.report.dcdx;

import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.initData.logic.ReportInitDCDXDataLogic;

class InitDcdxDataCallback extends ReportInitDCDXDataLogic {

    /**
     * Gives both notices access to the presenter through task.presenter.
     */
    final InitDcdxDataTask task;

    InitDcdxDataCallback(InitDcdxDataTask task) {

        this.task = task;
    }

    @Override
    public void initDCDXDataFail(String titleTxt) {
        this.task.presenter.getMainThread().execute(new InitDcdxFailNotice(this, titleTxt));
    }

    @Override
    public void initDCDXDataSuccessWithVerified(ReportConnectMVPDataDTO dto) {
        this.task.presenter.getMainThread().execute(new InitDcdxSuccessNotice(this, dto));
    }
}
