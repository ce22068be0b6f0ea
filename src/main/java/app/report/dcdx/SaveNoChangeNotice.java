/*
 * Runs on the main thread after a save that changed no data. It reads the presenter's dcdx values
 * and records them with updateSurvey using NO_VALUE_CHANGE. It then picks the next UI step. For
 * one specific REPORTID and BH pair it may go through updateSurveyWithDialog with true. Every
 * other case selects index requestCode on the view.
 */
package app.report.dcdx;

import android.app.FragmentManager;
import android.content.ContentValues;

import com.jalroria.android.reportlibrary.config.EnumManager.UPDATE_DCDX_TYPE;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportLogicDealType;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.config.base.BaseActivity;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

class SaveNoChangeNotice implements Runnable {

    final SaveCallback callback;

    SaveNoChangeNotice(SaveCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        ContentValues dcdxs = this.callback.task.presenter.reportDto.getDcdx();
        // The task's context must be a BaseActivity, otherwise the cast throws ClassCastException.
        FragmentManager fm = ((BaseActivity) this.callback.task.context).getFragmentManager();
        this.callback.task.presenter.updateSurvey(this.callback.task.context, UPDATE_DCDX_TYPE.NO_VALUE_CHANGE.getValue(), fm, dcdxs);
        // StringUtils.equals treats null as unequal to these literals, so a dcdx without REPORTID
        // or BH takes the final setSelectedIndex branch.
        if (org.apache.commons.lang3.StringUtils.equals("65C1877F0", dcdxs.getAsString(ReportStaticKey.REPORTID)) && org.apache.commons.lang3.StringUtils.equals("611", dcdxs.getAsString(ReportStaticKey.BH))) {
            // The dialog is skipped only for requestCode 4099 when StringUtils.equals holds for the page code
            // and the TBZT_WLR config entry. In that case the index is selected instead.
            if (this.callback.task.requestCode != ReportLogicDealType.TASK_TYPE_report_doback || !org.apache.commons.lang3.StringUtils.equals(VerifyAndSkipCommonDTO.getInstance().getPageCode(), ReportCacheData.verifyAndSkipConfigData.get("TBZT_WLR"))) {
                // The true flag differs from SaveSuccessNotice, which passes false for the same
                // report.
                this.callback.task.presenter.updateSurveyWithDialog(this.callback.task.context, fm, dcdxs, this.callback.task.requestCode, true);
            } else if (this.callback.task.presenter.getView() != null) {
                this.callback.task.presenter.getView().setSelectedIndex(this.callback.task.requestCode);
            }
        } else if (this.callback.task.presenter.getView() != null) {
            this.callback.task.presenter.getView().setSelectedIndex(this.callback.task.requestCode);
        }
    }
}
