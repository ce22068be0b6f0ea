/*
 * A show callback that starts report submission: when onShow fires, it asks the activity's
 * presenter to submit the report for that activity.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import app.dataview.ShowCallback;

class PresenterCallback implements ShowCallback {
    final ReportActivityNew activity;
    PresenterCallback(ReportActivityNew activity){
        this.activity = activity;
    }
    @Override
    public void onShow() {
        activity.presenter.submitReport(activity);
    }
}
