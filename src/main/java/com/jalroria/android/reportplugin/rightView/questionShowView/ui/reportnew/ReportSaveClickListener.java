/*
 * Handles the save button with the same busy guard as the audit button. It sets busy and disables
 * the spinner before the repeat check. A real click then shows the loading dialog and starts the
 * save task through the presenter.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.config.ReportLogicDealType;
import com.jalroria.android.reportlibrary.utils.InputUtil;

class ReportSaveClickListener implements View.OnClickListener {
    final AbstractReportActivityNew activity;
    
    ReportSaveClickListener(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.busy) {
            activity.busy=true;
            activity.actionbarSpinner.setEnabled(false);
            InputUtil.inputMethod(v,activity);
            if (!ClickUtils.isRepeatClickDefault(v)) {
                activity.showCustomLoadingDialog();
                activity.presenter.loadReportAt(ReportLogicDealType.TASK_TYPE_report_save,activity);
            } else {
                activity.busy=false;
                activity.actionbarSpinner.setEnabled(true);
            }
        }
    }
}
