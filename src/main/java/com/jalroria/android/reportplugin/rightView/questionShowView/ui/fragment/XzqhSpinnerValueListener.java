/*
 * Reacts to a change in an administrative-division spinner. It recomputes the age through
 * AgeManagerLogic.setJsAge and disables the spinner when builder.enabled is false. It then passes
 * the old and new values to AdministrativeManagerLogic.setXzqh to update linked widgets.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.reportQuestion.logic.AdministrativeManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AgeManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtSpinner;
import com.jalroria.android.reportplugin.R;

/**
 * 行政区划智能联动监听器
 * 
 */
class XzqhSpinnerValueListener implements ExtValueChangeListener{
    
    final AdministrativeManagerLogic administrativeLogic;
    
    final AgeManagerLogic ageLogic;
    
    /** 报表数据实体对象 */
    final ReportWriteDataDTO dto;
    
    final AbstractQuestionWidgetBuilder builder;
    
    XzqhSpinnerValueListener(AbstractQuestionWidgetBuilder builder, AgeManagerLogic ageLogic,
            AdministrativeManagerLogic administrativeLogic, ReportWriteDataDTO dto) {
        this.builder = builder;
        this.ageLogic = ageLogic;
        this.administrativeLogic = administrativeLogic;
        this.dto = dto;
    }

    @Override
    public void onExtValueChangedListener(View view, String oldVal, String newVal, int changedId,
                                          boolean hasFocus) {
        ExtSpinner select = (ExtSpinner) view;
        // 判断是否需要计算年龄
        this.ageLogic.setJsAge(select, builder.widgetsByKey);
        // Unlike the tag check in ResolveXzqhValueListener, this lock follows the builder-wide
        // enabled flag, read at each change.
        if (!builder.enabled) {
            view.setEnabled(false);
        }
        // The age is recomputed before the linkage runs, using the spinner as it stands after the
        // change.
        this.administrativeLogic.setXzqh(dto, select, builder.widgetsByKey, oldVal, newVal);
        builder.context.getResources().getString(R.string.report_spinner_empty_value_canedit);
    }
}
