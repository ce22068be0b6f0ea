/*
 * Handles the positive button of the cache-load error dialog. It runs the base handling, logs
 * through the presenter that the report was exited because of the cache error, and then finishes
 * the activity.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import com.jalroria.android.commonlibrary.widget.CustomDialog;

import app.callback.CustomDialogListener;

class CacheErrorDialogCallback extends CustomDialogListener{
    final ReportActivityNew activity;
    CacheErrorDialogCallback(ReportActivityNew activity){
        this.activity = activity;
    }
    @Override
    public void onPositiveClick(CustomDialog dialog) {
        super.onPositiveClick(dialog);
        // The log call comes before finish(), while the activity is still running.
        activity.presenter.saveLog( "退出报表", true, "因缓存加载异常退出报表", "");
        activity.finish();
    }
}
