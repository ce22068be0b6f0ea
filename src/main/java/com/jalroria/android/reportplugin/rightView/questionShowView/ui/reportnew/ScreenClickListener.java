/*
 * Forwards a click to the block's two_dimension_screen view by calling its click handler, so this
 * control triggers the same action.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.reportplugin.R;

/**
 * 点击筛选
 */
class ScreenClickListener implements View.OnClickListener {

    final TwoDimensionBlockView owner;

    ScreenClickListener(TwoDimensionBlockView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
       owner.blockView.findViewById(R.id.two_dimension_screen).callOnClick();
    }
}
