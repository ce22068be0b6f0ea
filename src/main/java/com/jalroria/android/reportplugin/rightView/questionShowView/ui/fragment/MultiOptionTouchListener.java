/*
 * Shows a hint toast each time a finger goes down on the view, telling the user to scroll for more
 * options.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.jalroria.android.commonlibrary.widget.ToastUtils;

/**
 * 更多选项，下滑选择
 * 
 */
class MultiOptionTouchListener implements View.OnTouchListener {

    final AbstractQuestionWidgetBuilder builder;
    
    MultiOptionTouchListener(AbstractQuestionWidgetBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ToastUtils.showToastDefault(builder.context, "更多选项,请下滑选择!");
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the view still handles it after the
        // toast.
        return false;
    }
}
