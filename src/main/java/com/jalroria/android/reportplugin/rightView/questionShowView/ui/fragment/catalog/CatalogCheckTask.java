/*
 * Dialog callback that, when execute runs, passes the stored checked-catalog DTO back to the
 * owning CatalogFragment's applyChanges with the flag set to true.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogCheckedDTO;
import com.jalroria.android.commonlibrary.widget.DialogCallback;

class CatalogCheckTask extends DialogCallback {

    final CatalogFragment fragment;

    CatalogCheckTask(CatalogFragment fragment, CatalogCheckedDTO dto) {
        this.fragment = fragment;
        this.dto = dto;
    }

    final CatalogCheckedDTO dto;

    @Override
    public void execute() {
        fragment.applyChanges(dto, true);
    }
}
