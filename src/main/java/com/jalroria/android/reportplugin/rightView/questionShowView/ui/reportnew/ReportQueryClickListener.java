package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;

class ReportQueryClickListener implements View.OnClickListener {
    final AbstractReportActivityNew activity;
    
    ReportQueryClickListener(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Proceeds only when the click is not a repeat within 200 ms; the next report follows the
        // presenter's current survey object.
        if (!ClickUtils.isRepeatClick(v, 200L)) {
            activity.showCustomLoadingDialog();
            activity.presenter.gotoNextReport(activity.presenter.getReportDto().getDcdx());
        }
    }
}
