/*
 * Scrolls the block's scroll view so the current title's section sits at the top, unless
 * skipScroll is set. The flag is cleared on every run, so it suppresses only one scroll.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.widget.LinearLayout;

/**
 * 滑动到当前标题
 */
class ScrollToTitleRunnable implements Runnable {

    final TwoDimensionBlockView owner;

    ScrollToTitleRunnable(TwoDimensionBlockView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.skipScroll) {
            // The target y is the block top plus the top of the title's grandparent layout; for
            // example, 400 + 150 scrolls to 550.
            owner.scrollView.scrollTo(0, owner.blockView.getTop() + ((LinearLayout) owner.currentTitleView.getParent().getParent()).getTop());
        }
        owner.skipScroll = false;
    }
}
