/*
 * Button listener that calls cancel on the held callback and then dismisses the dialog;
 * showConfirmInActivity attaches it to its cancel button.
 */
package com.jalroria.android.commonlibrary.widget;

import android.content.DialogInterface;

final class ActionBarHolder implements DialogInterface.OnClickListener {
    final DialogCallback returnVisible;

    ActionBarHolder(DialogCallback returnVisible) {
        this.returnVisible = returnVisible;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        returnVisible.cancel();
        dialog.dismiss();
    }
}
