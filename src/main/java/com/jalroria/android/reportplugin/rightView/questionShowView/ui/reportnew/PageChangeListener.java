/*
 * Tracks page changes for the question fragment. A selected page is recorded, logged and passed to
 * the owner. A drag shows the loading dialog, and a return to idle opens the recorded page and
 * dismisses the dialog.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.support.v4.view.ViewPager;

/**
 * 切换了区块的监听
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ReportRightQuestionFragmentNew owner;

    PageChangeListener(ReportRightQuestionFragmentNew owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 这个不需要重写
    }

    @Override
    public void onPageSelected(int position) {
        // This must be set here because openPage reads currentPage once scrolling goes idle.
        owner.currentPage = position;
        owner.presenter.saveHjLog("切换区块", "切换为区块：" + position);
        owner.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            owner.activity.showCustomLoadingDialog();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Idle follows both drags and button-driven switches, so the last selected page is
            // opened and any loading dialog shown for the switch is closed.
            owner.openPage(owner.currentPage);
            owner.activity.dismissCustomLoadingDialog();
        }
    }
}
