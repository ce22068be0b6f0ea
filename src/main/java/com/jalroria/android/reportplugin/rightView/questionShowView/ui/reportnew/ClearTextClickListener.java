/*
 * Resets a filter field: it shows the input again, empties its text, and hides the icon and label
 * that stood in its place.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;

/**
 * 过滤表清空Text内容
 */
class ClearTextClickListener implements View.OnClickListener {

    final TwoDimensionBlockView owner;
    final ExtAutoCompleteTextView input;
    final ImageView icon;
    final TextView label;

    ClearTextClickListener(TwoDimensionBlockView owner, ExtAutoCompleteTextView input, ImageView icon, TextView label) {
        this.owner = owner;
        this.input = input;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // The input is made visible before its text is cleared, so the empty field appears once
        // the icon and label are gone.
        input.setVisibility(View.VISIBLE);
        input.setText("");
        icon.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
    }
}
