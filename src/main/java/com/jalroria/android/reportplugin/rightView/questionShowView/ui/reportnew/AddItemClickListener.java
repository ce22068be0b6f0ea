/*
 * Forwards a click to the block's two_dimension_add view by calling its click handler, so this
 * control triggers the same add action.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.reportplugin.R;

/**
 * 添加双向表
 */
class AddItemClickListener implements View.OnClickListener {

    final TwoDimensionBlockView owner;

    AddItemClickListener(TwoDimensionBlockView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.blockView.findViewById(R.id.two_dimension_add).callOnClick();
    }
}
