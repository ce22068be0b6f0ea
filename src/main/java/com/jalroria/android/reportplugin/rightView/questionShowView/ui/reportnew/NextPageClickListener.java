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
        // ViewPager clamps out-of-range indexes.
        owner.activity.showCustomLoadingDialog();
        owner.viewPager.setCurrentItem(owner.viewPager.getCurrentItem() + 1);
    }
}
