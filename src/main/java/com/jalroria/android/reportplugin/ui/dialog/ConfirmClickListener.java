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
        // Keyboard hidden, then the presenter checks and hands the values on; updateValues dismisses the dialog.
        dialog.hideKeyboard(this.textView);


        this.dialog.presenter.handleFlag();
    }
}
