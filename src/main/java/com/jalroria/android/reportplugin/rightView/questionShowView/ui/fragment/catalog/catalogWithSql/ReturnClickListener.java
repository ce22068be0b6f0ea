/*
 * Click handler for the action bar return button; it closes the dialog by dismissing it and
 * changes nothing else.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    final AddCatalogScreenDataDialog dialog;

    ReturnClickListener(AddCatalogScreenDataDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
