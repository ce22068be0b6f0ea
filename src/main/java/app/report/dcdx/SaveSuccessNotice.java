/*
 * Runs on the main thread after a save that changed data. It records the presenter's dcdx values
 * with updateSurvey using UPDATE_DCDX. Then it either opens the update dialog for one REPORTID and
 * BH pair or shows progress step requestCode.
 */
package app.report.dcdx;

import android.app.FragmentManager;
import android.content.ContentValues;

import com.jalroria.android.reportlibrary.config.EnumManager.UPDATE_DCDX_TYPE;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.config.base.BaseActivity;

class SaveSuccessNotice implements Runnable {

    final SaveCallback callback;

    SaveSuccessNotice(SaveCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        ContentValues dcdxs = this.callback.task.presenter.reportDto.getDcdx();
        // Requires the task's context to be a BaseActivity, because the fragment manager comes
        // from that cast.
        FragmentManager fm = ((BaseActivity) this.callback.task.context).getFragmentManager();
        this.callback.task.presenter.updateSurvey(this.callback.task.context, UPDATE_DCDX_TYPE.UPDATE_DCDX.getValue(), fm, dcdxs);
        // updateSurvey above runs either way. When both StringUtils.equals checks on REPORTID and BH hold, the
        // update goes through a dialog with false. Otherwise the progress step is shown.
        if (org.apache.commons.lang3.StringUtils.equals("65C1877F0", dcdxs.getAsString(ReportStaticKey.REPORTID)) && org.apache.commons.lang3.StringUtils.equals("611", dcdxs.getAsString(ReportStaticKey.BH))) {
            this.callback.task.presenter.updateSurveyWithDialog(this.callback.task.context, fm, dcdxs, this.callback.task.requestCode, false);
        } else if (this.callback.task.presenter.getView() != null) {
            // The view is checked only in this branch; the dialog branch above runs whether or not
            // a view exists.
            this.callback.task.presenter.getView().showProgressStep(this.callback.task.requestCode);
        }
    }
}
