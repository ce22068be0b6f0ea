/*
 * On click, moves focus to the floating catalog title view.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

/**
 * 设置焦点事件
 */
class StaticTitleFocusListener implements View.OnClickListener {

    final FloatTitleScrollListener parent;

    StaticTitleFocusListener(FloatTitleScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.catalogFloatView.requestFocus();
    }
}
