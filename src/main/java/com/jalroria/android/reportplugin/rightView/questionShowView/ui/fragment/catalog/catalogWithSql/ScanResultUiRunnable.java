/*
 * Finishes a scan on the UI thread: it hides the progress dialog, then hands the dialog's
 * scanResults to the result adapter and refreshes the list.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;

import java.util.ArrayList;

class ScanResultUiRunnable implements Runnable {
    final ScanQueryRunnable queryTask;

    ScanResultUiRunnable(ScanQueryRunnable queryTask) {
        this.queryTask = queryTask;
    }

    @Override
    public void run() {
        ((AbstractReportActivityNew) queryTask.dialog.getActivity()).dismissProgressDialog();
        // A null or empty result shows a fixed toast and is replaced by an empty list, so the
        // adapter gets a list rather than null and the earlier rows disappear from view.
        if (queryTask.dialog.scanResults == null || queryTask.dialog.scanResults.size() == 0) {
            ToastUtils.showToastDefault(queryTask.dialog.getActivity(), "无相应数据查询结果！");
            queryTask.dialog.scanResults = new ArrayList<>();
        }

        queryTask.dialog.resultAdapter.setItems(queryTask.dialog.scanResults);
        queryTask.dialog.resultAdapter.notifyDataSetChanged();
    }
}
