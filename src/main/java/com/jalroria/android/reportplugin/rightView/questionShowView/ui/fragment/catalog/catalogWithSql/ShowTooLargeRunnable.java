/*
 * Posted when more than 300 rows are checked at once. On the UI thread it dismisses the progress
 * dialog and shows a fixed message asking for batches of at most 300.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;

class ShowTooLargeRunnable implements Runnable {
    final LoadCatalogRunnable owner;

    ShowTooLargeRunnable(LoadCatalogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((AbstractReportActivityNew)owner.dialog.getActivity()).dismissProgressDialog();
        DialogStyler.showMessage(owner.dialog.getActivity(), "",
                "您所选中的数据量过大，请批量添加，每次添加不可超过300，谢谢！");
    }
}
