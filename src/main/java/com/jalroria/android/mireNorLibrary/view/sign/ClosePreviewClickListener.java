/*
 * Dismisses the signature preview dialog when its close button is tapped; nothing else on the
 * widget changes.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import android.view.View;

class ClosePreviewClickListener implements View.OnClickListener {
    final SignPreviewDialog dialog;

    ClosePreviewClickListener(SignPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
