/*
 * Closes the number entry dialog when its cancel view is clicked; no callback runs and no input is
 * read.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final IDCardDialog dialog;

    CancelClickListener(IDCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
