/*
 * Confirm handler for the ID card input dialog. On the positive button it reads the typed number
 * and passes it, with the table name, the message view, and the widget and write data held by the
 * owning IdCardInputClickListener, to the builder's checkIdCardDuplicate. The dialog is passed
 * along rather than dismissed here.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.widget.TextView;

import com.jalroria.android.commonlibrary.widget.CustomDialog;
import com.jalroria.android.reportlibrary.widget.ExtEditText;

import app.callback.CustomDialogListener;

class IdCardInputDialogCallback extends CustomDialogListener {
    final IdCardInputClickListener owner;
    final String tableName;
    final ExtEditText editText;
    final TextView messageView;

    IdCardInputDialogCallback(IdCardInputClickListener owner, String tableName, ExtEditText editText, TextView textView) {
        this.owner = owner;
        this.tableName = tableName;
        this.editText = editText;
        this.messageView = textView;
    }

    @Override
    public void onPositiveClick(CustomDialog customDialog) {
        this.owner.owner.checkIdCardDuplicate(this.tableName, customDialog, this.editText.getValue().toString(), this.messageView, this.owner.widget, this.owner.writeData);
    }

    @Override
    public void onNegativeClick(CustomDialog customDialog) {
        super.onNegativeClick(customDialog);
    }
}
