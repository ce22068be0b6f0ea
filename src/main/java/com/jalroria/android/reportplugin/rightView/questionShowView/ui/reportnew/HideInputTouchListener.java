/*
 * On any touch, clears the touched view's focus and passes the block's context and window to
 * InputUtil. It returns false, so normal touch handling continues.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.MotionEvent;
import android.view.View;

import com.jalroria.android.reportlibrary.utils.InputUtil;

/**
 * 收起输入框
 */
class HideInputTouchListener implements View.OnTouchListener {

    final TwoDimensionBlockView owner;

    HideInputTouchListener(TwoDimensionBlockView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.clearFocus();
        // owner.context must be an AbstractReportActivityNew, because it is cast to one to get the
        // window.
        InputUtil.inputMethod(owner.context, ((AbstractReportActivityNew) owner.context).getWindow());
        return false;
    }
}
