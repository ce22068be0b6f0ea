/*
 * Forwards a click to the block's two_dimension_verify_DC view by calling its click handler, so
 * this control runs the same check.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.reportplugin.R;

/**
 * 点击二维表校验
 */
class VerifyDcClickListener implements View.OnClickListener {

    final TwoDimensionBlockView owner;

    VerifyDcClickListener(TwoDimensionBlockView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.blockView.findViewById(R.id.two_dimension_verify_DC).callOnClick();
    }
}
