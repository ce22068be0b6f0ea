/*
 * Button listener that dismisses the dialog before calling execute on the held callback;
 * showMessageWithButton attaches it to its single button.
 */
package com.jalroria.android.commonlibrary.widget;

import android.content.DialogInterface;

final class SearchCloseListener implements DialogInterface.OnClickListener {
    final DialogCallback holder;

    SearchCloseListener(DialogCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.execute();
    }
}
