/*
 * A dialog callback that adds nothing of its own: execute() only runs the inherited DialogCallback
 * implementation.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import com.jalroria.android.commonlibrary.widget.DialogCallback;

class DefaultReportTask extends DialogCallback {
    final ReportActivityNew activity;
    DefaultReportTask(ReportActivityNew activity){
        this.activity = activity;
    }
    @Override
    public void execute() {
        super.execute();
    }
}
