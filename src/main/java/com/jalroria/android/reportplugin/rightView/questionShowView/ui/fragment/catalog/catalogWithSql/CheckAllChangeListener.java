/*
 * Check-all handler that writes the new checked state into every current result row under
 * isCheck_key, then tells the adapter to mark all rows the same way and redraw the list.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import android.widget.CompoundButton;

import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;

import java.util.LinkedHashMap;

class CheckAllChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AddCatalogScreenDataDialog dialog;

    CheckAllChangeListener(AddCatalogScreenDataDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (LinkedHashMap map : dialog.scanResults) {
            map.put(TWO_DIMENSION_ADD.isCheck_key, isChecked);
        }
        dialog.resultAdapter.setAllChecked(isChecked);
        dialog.resultAdapter.notifyDataSetChanged();
    }
}
