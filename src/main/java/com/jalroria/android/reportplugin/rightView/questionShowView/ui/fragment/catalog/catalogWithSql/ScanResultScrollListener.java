/*
 * Scroll listener attached to the result list. Both callbacks only pass through to the
 * RecyclerView.OnScrollListener defaults, so scrolling causes no loading or state change in the
 * dialog.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

class ScanResultScrollListener extends OnScrollListener {
    final AddCatalogScreenDataDialog dialog;

    ScanResultScrollListener(AddCatalogScreenDataDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
