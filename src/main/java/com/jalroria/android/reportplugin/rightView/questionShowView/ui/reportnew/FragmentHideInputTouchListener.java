/*
 * On any touch, clears the touched view's focus and passes the fragment's activity and its window
 * to InputUtil. It returns false, so the touch still reaches the view's normal handling.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.MotionEvent;
import android.view.View;

import com.jalroria.android.reportlibrary.utils.InputUtil;

/**
 * 收起输入框
 */
class FragmentHideInputTouchListener implements View.OnTouchListener {

    final ReportRightQuestionFragmentNew owner;

    FragmentHideInputTouchListener(ReportRightQuestionFragmentNew owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.clearFocus();
        InputUtil.inputMethod(owner.activity, owner.activity.getWindow());
        return false;
    }
}
