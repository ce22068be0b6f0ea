/*
 * Runs on a worker thread: it builds the final SQL from the dialog's querySql and the shared
 * VerifyAndSkipCommonDTO instance, loads the matching rows into the dialog's scanResults, then
 * posts ScanResultUiRunnable to the UI thread.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

class ScanQueryRunnable implements Runnable {

    final AddCatalogScreenDataDialog dialog;

    ScanQueryRunnable(AddCatalogScreenDataDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String sqlString = PDA_CJ_PZ.getSqlString(dialog.querySql, VerifyAndSkipCommonDTO.getInstance());
        dialog.scanResults = AppDatabase.getInstance().queryRowMaps(sqlString, null);
        dialog.getActivity().runOnUiThread(new ScanResultUiRunnable(this));
    }
}
