/*
 * On an execute click, hands the current text of the number field and the alert TextView to the
 * dialog's callback. The dialog stays open unless that callback closes it.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.widget.ExtEditText;

class ExecuteClickListener implements View.OnClickListener {

    final IDCardDialog dialog;

    final ExtEditText text;
    final TextView view;

    ExecuteClickListener(IDCardDialog dialog, ExtEditText text, TextView view) {
        this.dialog = dialog;
        this.text = text;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.dialog.callback.onInputSubmit(this.dialog, this.text.getText().toString(), this.view);
    }
}
