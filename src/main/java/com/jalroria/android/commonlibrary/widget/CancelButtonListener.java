/*
 * Dialog button handler that calls the callback's cancel and then dismisses the dialog, so cancel
 * runs while the dialog is still showing.
 */
package com.jalroria.android.commonlibrary.widget;

import android.content.DialogInterface;

/**
 * 实现取消事件
 * 
 */
final class CancelButtonListener implements DialogInterface.OnClickListener {
    
    final DialogCallback callback;
    
    CancelButtonListener(DialogCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.cancel();
        dialog.dismiss();
    }
}
