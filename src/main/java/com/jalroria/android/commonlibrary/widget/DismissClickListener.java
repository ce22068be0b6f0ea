/*
 * Dialog button handler that only dismisses the dialog; it needs no callback and keeps no state.
 */
package com.jalroria.android.commonlibrary.widget;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener() {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
