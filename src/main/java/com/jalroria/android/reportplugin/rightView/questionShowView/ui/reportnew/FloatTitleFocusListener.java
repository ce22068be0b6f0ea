/*
 * On click, logs the tap and moves focus to the block's floating head title view.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.util.Log;
import android.view.View;

/**
 * 设置焦点事件
 */
class FloatTitleFocusListener implements View.OnClickListener {

    final FloatTitleScrollListener parent;

    FloatTitleFocusListener(FloatTitleScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Log.i(AbstractReportActivityNew.class.getSimpleName(), "1111");
        parent.owner.headFloatView.requestFocus();
    }
}
