/*
 * On the loading dialog's positive button, clears the activity's camera data and dismisses its
 * loading dialog, and only then runs the base positive-click handling.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import com.jalroria.android.commonlibrary.widget.CustomDialog;

import app.callback.CustomDialogListener;

class LoadingDialogCallback extends CustomDialogListener{
    final ReportActivityNew activity;
    LoadingDialogCallback(ReportActivityNew activity){
        this.activity = activity;
    }
    @Override
    public void onPositiveClick(CustomDialog dialog) {
        activity.clearCameraData();
        activity.dismissCustomLoadingDialog();
        super.onPositiveClick(dialog);
    }
}
