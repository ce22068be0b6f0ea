package com.jalroria.android.reportplugin.ui.dialog;

import android.view.View;
import android.widget.TextView;

class ConfirmClickListener implements View.OnClickListener {

    final DcdxEditDialogThis dialog;
    final TextView textView;

    ConfirmClickListener(DcdxEditDialogThis dialog, TextView textView) {
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Order: keyboard hidden, presenter checks and hands the values on, then the dialog is dismissed.
        dialog.hideKeyboard(this.textView);


        this.dialog.presenter.handleFlag();
        this.dialog.dismiss();
    }
}
