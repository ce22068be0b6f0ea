/*
 * Shows or hides a progress bar from messages whose what field is a View visibility constant, such
 * as those the auto-complete filters send around each query.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

class ProgressVisibilityHandler extends Handler {
    final ProgressBar progressBar;
    final AbstractQuestionWidgetBuilder builder;

    ProgressVisibilityHandler(AbstractQuestionWidgetBuilder builder, ProgressBar progressBar) {
        this.builder = builder;
        this.progressBar = progressBar;
    }
    public void handleMessage(Message msg) {
        progressBar.setVisibility(msg.what);
    }
}
