/*
 * Value-change listener bound to one condition widget. Each change stores the new value in
 * PDA_CJ_PZ other data under the column name fixed at construction, and the key and view arguments
 * are ignored.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import android.view.View;

import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

class OtherDataValueListener implements ExtValueChangeListener {
    final AddCatalogScreenDataDialog dialog;
    final String columnName;

    OtherDataValueListener(AddCatalogScreenDataDialog dialog, String columnName) {
        this.dialog = dialog;
        this.columnName = columnName;
    }

    @Override
    public void onExtValueChangedListener(View view, String key, String value, int requestCode, boolean isEmptyHintShow) {
        PDA_CJ_PZ.setOtherData(columnName, value);
    }
}
