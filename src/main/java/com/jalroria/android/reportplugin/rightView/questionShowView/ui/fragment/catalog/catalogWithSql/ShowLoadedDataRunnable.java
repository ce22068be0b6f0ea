/*
 * Handles a finished load on the UI thread. It dismisses the progress dialog first. With no titles
 * it shows a prompt and leaves the dialog open; with titles it hands them to the dialog's callback
 * and closes the dialog.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;

import java.util.List;

class ShowLoadedDataRunnable implements Runnable {
    final LoadCatalogRunnable owner;
    final List items;
    ShowLoadedDataRunnable(LoadCatalogRunnable owner, List items) {
        this.owner = owner;
        this.items = items;
    }
    @Override
    public void run() {
        ((AbstractReportActivityNew)owner.dialog.getActivity()).dismissProgressDialog();
        if (items.size() == 0) {
            DialogStyler.showMessage(owner.dialog.getActivity(), "", "您未选中任何导入数据，是否需要退出？" +
                    "如需退出，请点击返回按钮，谢谢！");
        } else if (owner.dialog.callback != null) {
            owner.dialog.callback.onTitlesChanged(items);
            owner.dialog.dismiss();
        }
    }
}
