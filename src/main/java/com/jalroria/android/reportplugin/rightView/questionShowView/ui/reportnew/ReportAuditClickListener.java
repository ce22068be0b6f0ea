/*
 * Handles the audit button. It claims the activity's busy flag and disables the report spinner.
 * When the spinner is enabled it then saves the current report values; otherwise it loads the
 * finish task directly. A click judged a repeat releases busy and re-enables the spinner, so the
 * UI stays locked only for a real submission.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.config.ReportLogicDealType;
import com.jalroria.android.reportlibrary.utils.InputUtil;

class ReportAuditClickListener implements View.OnClickListener {
    final AbstractReportActivityNew activity;
    
    ReportAuditClickListener(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// While busy is set the click is ignored entirely, including hiding the keyboard.
    	if(!activity.busy){
    		activity.actionbarSpinner.setEnabled(false);
    		activity.busy=true;
    		InputUtil.inputMethod(v,activity);
            if (!ClickUtils.isRepeatClickDefault(v)) {
            	activity.showCustomLoadingDialog();
                activity.showCustomLoadingDialog();
                activity.presenter.saveHjLog("点击审核按钮", "");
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
