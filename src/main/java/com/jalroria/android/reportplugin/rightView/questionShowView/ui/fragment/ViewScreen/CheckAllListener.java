/*
 * Handles the check-all toggle by writing the new checked state into every row of the dialog's
 * latest search results, under TWO_DIMENSION_ADD.isCheck_key.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ViewScreen;

import android.widget.CompoundButton;

import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;

import java.util.LinkedHashMap;

class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
    final ViewScreenDataDialog dialog;

    CheckAllListener(ViewScreenDataDialog viewScreenDataDialog) {
        dialog = viewScreenDataDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for(LinkedHashMap table:dialog.resultRows){
            table.put(TWO_DIMENSION_ADD.isCheck_key,isChecked);
        }
        // Rows redraw because the adapter holds this same list once a search has run.
        dialog.adapter.notifyDataSetChanged();
    }
}
