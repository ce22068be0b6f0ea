package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ej_2;

class ScanResultScrollListener extends ej_2 {
    final AddCatalogScreenDataDialog dialog;

    ScanResultScrollListener(AddCatalogScreenDataDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
    }
}
