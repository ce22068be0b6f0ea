package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ViewScreen;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ViewScreenDataDialog dialog;

    CloseClickListener(ViewScreenDataDialog viewScreenDataDialog) {
        dialog = viewScreenDataDialog;
    }

    @Override
    public void onClick(View v) {
        // Bound to the action bar return button; it only calls dialog.dismiss().
        dialog.dismiss();
    }
}
