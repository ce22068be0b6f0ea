/*
 * Forwards a view click to the dialog's customdialog_button_callback as onPositiveClick, passing
 * the dialog itself; it does not dismiss it.
 */
package com.jalroria.android.commonlibrary.widget;

import android.view.View;

class CustomDialogFirstButtonListener implements View.OnClickListener {
    
    final CustomDialog dialog;
    
    CustomDialogFirstButtonListener(CustomDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        this.dialog.customdialog_button_callback.onPositiveClick(this.dialog);
    }
}
