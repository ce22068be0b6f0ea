/*
 * On a click that is not a repeat, clears the errors shown in the activity's verification-error
 * fragment and turns off the shared autoSaveEnabled flag first. When that fragment is null the
 * click does nothing.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;

class ReportFlowClickListener implements View.OnClickListener {
    final AbstractReportActivityNew activity;
    
    ReportFlowClickListener(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isRepeatClickDefault(v)) {
            if (activity.verifyErrorFragment != null) {
                ReportStaticState.autoSaveEnabled=false;
                activity.verifyErrorFragment.clearErrors();
            }
        }
    }
}
