/*
 * When the guide dialog reports that it is done, runs the base handling and then sets the
 * activity's guideDialog to null, so the activity no longer refers to the finished dialog.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import com.jalroria.android.commonlibrary.guide.CustomGuideDialog;

import app.callback.CustomGuideDialogListener;

class GuideDismissCallback extends CustomGuideDialogListener{
    final ReportActivityNew activity;
    GuideDismissCallback(ReportActivityNew activity){
        this.activity = activity;
    }
    @Override
    public void onGuideDone(CustomGuideDialog dialog) {
        super.onGuideDone(dialog);
        activity.guideDialog = null;
    }
}
