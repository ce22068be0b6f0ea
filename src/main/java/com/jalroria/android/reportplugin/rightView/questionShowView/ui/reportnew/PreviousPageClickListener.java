package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

/**
 * 切换到上一页
 */
class PreviousPageClickListener implements View.OnClickListener {

    final ReportRightQuestionFragmentNew owner;

    PreviousPageClickListener(ReportRightQuestionFragmentNew owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown before the switch, and PageChangeListener dismisses it at idle.
        // On the first page there is no switch, so no dialog is shown.
        int previous = owner.viewPager.getCurrentItem() - 1;
        if (previous >= 0) {
            owner.activity.showCustomLoadingDialog();
        }
        owner.viewPager.setCurrentItem(previous);
    }
}
