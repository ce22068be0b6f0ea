/*
 * Starts a report-change load when a finger first touches the view, without waiting for a click.
 * The activity's busy flag guards the load, so later touch-downs do nothing while it is set, and
 * the spinner stays disabled in that time.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.MotionEvent;
import android.view.View;

import com.jalroria.android.reportlibrary.config.ReportLogicDealType;

class ReportActionDownTouchListener implements View.OnTouchListener {
    final AbstractReportActivityNew activity;
    
    ReportActionDownTouchListener(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!activity.busy) {
                    activity.busy=true;
                    activity.actionbarSpinner.setEnabled(false);
                    activity.presenter.loadReportAt(ReportLogicDealType.TASK_TYPE_report_change,activity);
                }
                break;
        }
        // False leaves the event unconsumed, so the view's normal touch and click handling still
        // runs.
        return false;
    }
}
