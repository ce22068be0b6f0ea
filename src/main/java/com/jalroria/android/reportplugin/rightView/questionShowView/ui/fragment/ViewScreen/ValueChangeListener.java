package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ViewScreen;

import android.view.View;

import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

class ValueChangeListener implements ExtValueChangeListener {
    final ViewScreenDataDialog dialog;
    final String columnName;

    ValueChangeListener(ViewScreenDataDialog viewScreenDataDialog, String columnName) {
        dialog = viewScreenDataDialog;
        this.columnName = columnName;
    }

    @Override
    public void onExtValueChangedListener(View v, String oldValue, String newValue, int recordIndex, boolean hasEditValueChange) {
        // Stores the new value, not the old one, under the column captured at construction, so each
        // widget updates only its own condition.
        PDA_CJ_PZ.setOtherData(columnName,newValue);
    }
}
