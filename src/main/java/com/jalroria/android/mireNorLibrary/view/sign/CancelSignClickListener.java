/*
 * Closes the signature drawing dialog without saving, so the widget's path and its flags stay as
 * they were.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import android.view.View;

class CancelSignClickListener implements View.OnClickListener {

    final SignDrawDialog dialog;

    CancelSignClickListener(SignDrawDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }

}
