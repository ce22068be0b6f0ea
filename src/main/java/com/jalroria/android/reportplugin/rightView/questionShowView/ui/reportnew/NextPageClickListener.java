package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

/**
 * 切换到下一页
 */
class NextPageClickListener implements View.OnClickListener {

    final ReportRightQuestionFragmentNew owner;

    NextPageClickListener(ReportRightQuestionFragmentNew owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown before the switch, and PageChangeListener dismisses it at idle.
        // On the last page there is no switch, so no dialog is shown.
        int next = owner.viewPager.getCurrentItem() + 1;
        if (owner.viewPager.getAdapter() != null && next < owner.viewPager.getAdapter().getCount()) {
            owner.activity.showCustomLoadingDialog();
        }
        owner.viewPager.setCurrentItem(next);
    }
}
