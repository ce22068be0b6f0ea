/*
 * Handles the return button. Every click hides the soft keyboard; a click that is not a repeat
 * also logs the action, shows the loading dialog and asks the presenter to run the go-back task.
 * This listener neither checks nor sets the activity's busy flag.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.config.ReportLogicDealType;
import com.jalroria.android.reportlibrary.utils.InputUtil;

class ReportReturnClickListener implements View.OnClickListener {
    final AbstractReportActivityNew activity;
    
    ReportReturnClickListener(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputUtil.inputMethod(v ,activity);
        if (!ClickUtils.isRepeatClickDefault(v)) {
            activity.presenter.saveHjLog("点击返回按钮", "");
            activity.showCustomLoadingDialog();
            activity.presenter.loadReportAt(ReportLogicDealType.TASK_TYPE_report_doback, activity);
        }
    }
}
