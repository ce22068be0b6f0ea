package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ViewScreen;

import java.util.LinkedHashMap;

class DialogItemSelectListener implements ItemSelectCallback {
    final ViewScreenDataDialog dialog;

    DialogItemSelectListener(ViewScreenDataDialog viewScreenDataDialog) {
        dialog = viewScreenDataDialog;
    }

    @Override
    public void onItemSelected(LinkedHashMap item) {
        // With no resultListener, a tap neither forwards the row nor calls dialog.dismiss().
        if (dialog.resultListener != null) {
            dialog.resultListener.onMapChanged(item);
            dialog.dismiss();
        }
    }
}
