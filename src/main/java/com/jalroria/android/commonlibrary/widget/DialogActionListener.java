/*
 * View click handler that maps an action code to a DialogCallback method and then dismisses the
 * AlertDialog: 1 calls execute, 2 calls cancel and 3 calls custom.
 */
package com.jalroria.android.commonlibrary.widget;

import android.app.AlertDialog;
import android.view.View;

final class DialogActionListener implements View.OnClickListener {
    
    final DialogCallback callback;
    
    // 1：确定，2：取消，3：自定义
    final int action;
    
    final AlertDialog dialog;
    
    DialogActionListener(DialogCallback callback, int action, AlertDialog dialog) {
        this.callback = callback;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null && this.action == 1) {
            this.callback.execute();
        } else if (this.callback != null && this.action == 2) {
            this.callback.cancel();
        } else if (this.callback != null && this.action == 3) {
            this.callback.custom();
        }
        // Dismissal runs in every case, including a null callback or an unknown code such as 0.
        this.dialog.dismiss();
    }

}
