/*
 * Posted by the load runnable when existing plus checked rows exceed the maximum. On the UI thread
 * it dismisses the progress dialog and shows a message naming the maximum captured at
 * construction.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;

class ShowMaxExceededRunnable implements Runnable {
    final LoadCatalogRunnable owner;
    final int maxNum;

    ShowMaxExceededRunnable(LoadCatalogRunnable owner, int maxNum) {
        this.owner = owner;
        this.maxNum = maxNum;
    }
    @Override
    public void run() {
        ((AbstractReportActivityNew)owner.dialog.getActivity()).dismissProgressDialog();
        DialogStyler.showMessage(owner.dialog.getActivity(), "",
                "您所选中的数据量过多，总量已经超过 " + maxNum + " 请酌情删除，谢谢！");
    }
}
