/*
 * Closes the edit dialog from its cancel image; nothing that was entered reaches the presenter.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final DcdxEditDialogThis dialog;

    DismissClickListener(DcdxEditDialogThis dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
