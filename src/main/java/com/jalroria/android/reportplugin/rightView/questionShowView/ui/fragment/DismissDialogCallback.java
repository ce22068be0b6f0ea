/*
 * Callback for the notice ScanButtonClickListener shows when the scan plugin is missing. Pressing
 * the positive button just dismisses that dialog.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import com.jalroria.android.commonlibrary.widget.CustomDialog;

import app.callback.CustomDialogListener;

class DismissDialogCallback extends CustomDialogListener {
    final ScanButtonClickListener owner;

    DismissDialogCallback(ScanButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
