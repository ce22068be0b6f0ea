/*
 * Back-control listener that dismisses the dialog fragment, which leads to onDismiss reporting
 * lastAction to the callback.
 */
package com.jalroria.android.mireNorLibrary.view.dialog;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final BaseMireNorDialog dialog;

    DismissOnClickListener(BaseMireNorDialog object) {
        this.dialog = object;
    }

    @Override
    public void onClick(View v) {
        /*返回到主界面*/
        try {
            // Any exception from dismiss is swallowed, so a click whose dismiss fails simply has
            // no effect.
            dialog.dismiss();
        } catch (Exception e) {
            // do nothing
        }
    }
}
