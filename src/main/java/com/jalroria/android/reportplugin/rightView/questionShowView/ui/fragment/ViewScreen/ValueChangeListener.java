package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ViewScreen;

import android.view.View;

import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

class ValueChangeListener implements ExtValueChangeListener {
    final ViewScreenDataDialog dialog;
    final String finalColumname;

    ValueChangeListener(ViewScreenDataDialog viewScreenDataDialog, String columname) {
        dialog = viewScreenDataDialog;
        finalColumname = columname;
    }

    @Override
    public void onExtValueChangedListener(View v, String valueStr, String groupEx, int groupItemPosition, boolean isEnable) {
        // Stores groupEx rather than valueStr under the column captured at construction, so each
        // widget updates only its own condition.
        PDA_CJ_PZ.setOtherData(finalColumname,groupEx);
    }
}
