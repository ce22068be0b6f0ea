/*
 * Handles a verify started by VerifyTask by checking the next-button permission for the current
 * dcdx. A copy of the dcdx values, marked with FINISHBUTTON and the task's blockId, is passed to
 * checkQx together with the DC_TYPE value. A disabled config shows a permission message on the
 * main thread, and an enabled one moves on to the next report.
 */
package app.report.dcdx;

import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.DbConfig;
import com.jalroria.android.commonlibrary.db.PAD_PZ_QX_Util;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.domain.dto.PAD_PZ_QX;
import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

class VerifyCallback extends VerifyLogic {

    final VerifyTask task;

    VerifyCallback(VerifyTask task) {

        this.task = task;
    }

    @Override
    public void showVerifyErrorInfo(List<CwxxDTO> cwxxList, boolean saveSuccess) {
        // A copy is made so the two added keys never reach the presenter's reportDto.
        ContentValues value = new ContentValues(this.task.presenter.reportDto.getDcdx());
        value.put("FINISHBUTTON", "TRUE");
        value.put("BLOCKID", this.task.blockId);
        String hjbh = this.task.presenter.reportDto.getDcdx().getAsString(ReportStaticKey.DC_TYPE);
        DbConfig dbConfig = PAD_PZ_QX_Util.checkQx(value, PAD_PZ_QX.NEXT_BUTTON_VERIFY, hjbh);
        // A null config from checkQx matches neither branch, and nothing happens.
        if (dbConfig != null && !dbConfig.getEnabled()) {
            this.task.presenter.getMainThread().execute(new Runnable() {
                @Override
                public void run() {
                    if (task.presenter.getView() != null) {
                        task.presenter.getView().showPermissionMessage(dbConfig.getDirName());
                    }
                }
            });
        } else if (dbConfig != null && dbConfig.getEnabled()) {
            this.task.presenter.gotoNextReport(this.task.presenter.reportDto.getDcdx());
        }
    }
}
