/*
 * Forwards a view click to the CustomDialogV4's buttonCallback as onPositiveClick, passing that
 * dialog; dismissing it is left to the callback.
 */
package com.jalroria.android.commonlibrary.widget;

import android.view.View;

class CustomDialogV4FirstButtonListener implements View.OnClickListener {
    
    final CustomDialogV4 dialog;
    
    CustomDialogV4FirstButtonListener(CustomDialogV4 dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        this.dialog.buttonCallback.onPositiveClick(this.dialog);
    }
}
