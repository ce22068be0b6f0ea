package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.config.ReportLogicDealType;

/**
 * busy and the disabled spinner block a second submit or a report switch. This listener sets them
 * and clears them again only when the click counts as a fast double click and nothing is submitted.
 */
class ReportSubmitClickListener implements View.OnClickListener {
    final AbstractReportActivityNew activity;
    
    ReportSubmitClickListener(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.busy) {
            activity.actionbarSpinner.setEnabled(false);
            activity.busy=true;
            if(!ClickUtils.isRepeatClickDefault(v)){
                activity.requestSubmit();
                activity.showCustomLoadingDialog();
                // spinnerEnabled decides between saving reportValues and loading by name with code
                // 4102.
                if (activity.spinnerEnabled) {
                    activity.presenter.saveReport(activity,activity.getFragmentManager(),activity.reportValues);
                }else{
                    activity.presenter.loadReportByName("",ReportLogicDealType.TASK_TYPE_report_finish,activity);
                }
            } else {
                activity.busy=false;
                activity.actionbarSpinner.setEnabled(true);
            }
        }
    }
}
