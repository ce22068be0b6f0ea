/*
 * A dialog callback that, when executed, shows the loading dialog and asks the presenter to upload
 * the report with the report-upload task type, passing along the activity and its handler.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.config.ReportLogicDealType;

class ShowLoadingTask extends DialogCallback {
    final AbstractReportActivityNew activity;

    ShowLoadingTask(AbstractReportActivityNew activity){
        this.activity = activity;
    }
    @Override
    public void execute() {
        activity.showCustomLoadingDialog();
        activity.presenter.uploadReport(activity, ReportLogicDealType.TASK_TYPE_report_upload, activity.handler);
    }
}
