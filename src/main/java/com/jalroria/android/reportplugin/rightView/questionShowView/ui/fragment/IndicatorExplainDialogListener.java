/*
 * Dialog listener for the indicator explanation dialog; a positive click is handed to
 * CustomDialogListener's own handling with nothing added.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import app.callback.CustomDialogListener;

import com.jalroria.android.commonlibrary.widget.CustomDialog;

class IndicatorExplainDialogListener extends CustomDialogListener {
    final IndicatorExplainClickListener parent;

    IndicatorExplainDialogListener(IndicatorExplainClickListener parent) {
        this.parent = parent;
    }

    public void onPositiveClick(CustomDialog dialog) {
        super.onPositiveClick(dialog);
    }
}
