/*
 * On click, asks the host activity to show the fragment's verification error list, passing true
 * along with it.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

/**
 * 点击校核
 */
class ConfirmClickListener implements View.OnClickListener {

    final ReportRightQuestionFragmentNew owner;

    ConfirmClickListener(ReportRightQuestionFragmentNew owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showVerifyErrors(owner.getCwxxList(), true);
    }
}
