/*
 * Forwards the finish dialog's shown event to its optional showCallback, and does nothing when no
 * callback was given.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.content.DialogInterface;

class OnShowCallbackListener implements DialogInterface.OnShowListener {

    final FinishAlertDialog dialog;

    OnShowCallbackListener(FinishAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (this.dialog.showCallback != null) {
            this.dialog.showCallback.onShow();
        }
    }
}
