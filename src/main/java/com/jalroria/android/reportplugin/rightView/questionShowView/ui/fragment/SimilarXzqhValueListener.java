/*
 * On each change of a division spinner, disables it when builder.enabled is false. It then hands
 * the change to AdministrativeManagerLogic.setSimilarXzqh with the report data, the widget map and
 * the old and new values.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.reportQuestion.logic.AdministrativeManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtSpinner;

class SimilarXzqhValueListener implements ExtValueChangeListener{
    
    final AdministrativeManagerLogic administrativeLogic;
    
    /** 报表数据实体对象 */
    final ReportWriteDataDTO dto;
    
    final AbstractQuestionWidgetBuilder builder;
    
    SimilarXzqhValueListener(AbstractQuestionWidgetBuilder builder,
            AdministrativeManagerLogic administrativeLogic,
            ReportWriteDataDTO dto) {
        this.builder = builder;
        this.administrativeLogic = administrativeLogic;
        this.dto = dto;
    }

    @Override
    public void onExtValueChangedListener(View view, String oldVal, String newVal, int changedId,
                                          boolean hasFocus) {
        ExtSpinner select = (ExtSpinner) view;
        // builder.enabled is read at every change rather than captured at construction. When it is
        // true, the spinner's enabled state is left untouched.
        if (!builder.enabled) {
            view.setEnabled(false);
        }
        this.administrativeLogic.setSimilarXzqh(dto, select, builder.widgetsByKey, oldVal, newVal);
    }
}
