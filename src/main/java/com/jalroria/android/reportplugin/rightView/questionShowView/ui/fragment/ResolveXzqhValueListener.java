/*
 * Handles a change in an administrative-division spinner that carries four preset level values.
 * Each change recomputes the age and may lock the spinner. It then fills the spinner from the
 * presets and lets AdministrativeManagerLogic.setXzqh update linked widgets from the old and new
 * values.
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
 * 解决行政区划智能联动监听器
 * 
 */
class ResolveXzqhValueListener implements ExtValueChangeListener{
    
    final AdministrativeManagerLogic administrativeLogic;
    
    final AgeManagerLogic ageLogic;
    
    /**
     * These four values are fixed when the listener is built and are passed unchanged to
     * fillSpinnerValue on every change.
     */
    final String firstValue;
    final String secondValue;
    final String thirdValue;
    final String fourthValue;
    
    /** 报表数据实体对象 */
    final ReportWriteDataDTO dto;
    
    final AbstractQuestionWidgetBuilder builder;
    
    ResolveXzqhValueListener(AbstractQuestionWidgetBuilder builder, AgeManagerLogic ageLogic,
                                    String firstValue, String secondValue,
                                    String thirdValue, String fourthValue,
                                    AdministrativeManagerLogic administrativeLogic,
                                    ReportWriteDataDTO dto) {
        
        
        this.builder = builder;
        this.ageLogic = ageLogic;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.administrativeLogic = administrativeLogic;
        this.dto = dto;
    }

    @Override
    public void onExtValueChangedListener(View view, String oldVal, String newVal, int changedId,
                                          boolean hasFocus) {
        ExtSpinner select = (ExtSpinner) view;
        // 判断是否需要计算年龄
        ageLogic.setJsAge(select, builder.widgetsByKey);
        // 判断spinner控件是否能修改
        if (((ExtSpinner) view).getTag(R.id.is_can_change_enable) != null) {
            // Boolean.parseBoolean is true only for "true", ignoring case. A tag of "false", "no"
            // or "0" therefore disables the spinner, and a missing tag leaves it as it is. This
            // code only disables the spinner and does not re-enable it.
            if (!Boolean.parseBoolean(
                    ((ExtSpinner) view).getTag(R.id.is_can_change_enable).toString())) {
                view.setEnabled(false);
            }
        }
        // fillSpinnerValue runs before setXzqh on each change, and both receive the same new
        // value.
        builder.fillSpinnerValue(newVal, select, firstValue, secondValue, thirdValue,
                           fourthValue);
        this.administrativeLogic.setXzqh(dto, select, builder.widgetsByKey, oldVal, newVal);
    }
}
