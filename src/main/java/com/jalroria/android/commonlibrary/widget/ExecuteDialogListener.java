/*
 * Dialog button handler that runs the callback's execute first, then closes the dialog it was
 * clicked in through dismiss.
 */
package com.jalroria.android.commonlibrary.widget;

import android.content.DialogInterface;

/**
 * 实现确定事件
 * 
 */
final class ExecuteDialogListener implements DialogInterface.OnClickListener {
    
    final DialogCallback callback;
    
    ExecuteDialogListener(DialogCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.execute();
        dialog.dismiss();
    }
}
