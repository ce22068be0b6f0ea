/*
 * Runs the batch-verify button: it takes the activity's busy flag as a lock, checks the
 * batch-verify permission for the report's DCTYPE, and then either passes the pending error list
 * to the presenter for saving or shows the permission message. The busy flag and the disabled
 * spinner act as the lock. Each branch that does not start a save releases them here, but the save
 * branch leaves them held.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.db.DbConfig;
import com.jalroria.android.commonlibrary.db.PAD_PZ_QX_Util;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ClickUtils;

import java.util.ArrayList;

class BatchVerifyClickListener implements View.OnClickListener{
    final AbstractReportActivityNew activity;

    BatchVerifyClickListener(AbstractReportActivityNew activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Only one click can go ahead at a time. A click that arrives while busy is true returns
        // at once and changes no state.
        if (!activity.busy){
            activity.busy = true;
            activity.actionbarSpinner.setEnabled(false);
        }else {
            return;
        }
        if (!ClickUtils.isRepeatClickDefault(view)){
            activity.showCustomLoadingDialog();
            activity.presenter.saveHjLog("点击批量审核按钮","");
            DbConfig dbConfig = PAD_PZ_QX_Util.checkQx(activity.reportValues, PAD_PZ_QX_Util.QX_TYPE.BATCHVERIFY.toString(),activity.reportValues.getAsString("DCTYPE"));
            if (dbConfig.getEnabled()) {
                activity.cwxxList = activity.cwxxList == null ? new ArrayList<>() : activity.cwxxList;
                // The list is copied before clear(), so connectData keeps the entries after
                // cwxxList is emptied. Without the copy, clearing would also empty the list held
                // by connectData.
                activity.connectData.setCwxxDTOList(new ArrayList<>(activity.cwxxList));
                activity.cwxxList.clear();
                activity.presenter.saveValueToDb("",activity);
            } else {
                // Permission denied: close the loading dialog, show the reason that dbConfig
                // carries, then release the lock.
                activity.dismissCustomLoadingDialog();
                DialogStyler.showMessage(activity,"提示",dbConfig.getDirName());
                activity.actionbarSpinner.setEnabled(true);
                activity.busy = false;
            }
        } else {
            // A repeat click is ignored, but the lock taken above must still be released here.
            activity.actionbarSpinner.setEnabled(true);
            activity.busy = false;
        }
    }
}
