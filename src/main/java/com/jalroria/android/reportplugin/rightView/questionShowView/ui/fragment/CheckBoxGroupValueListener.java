/*
 * Applies check-box group options whenever a grouped check-box widget changes value. The view's
 * customControl string is ignored when it is blank or lacks the CheckBoxGroup type marker.
 * Otherwise fastjson parses it into a CheckBoxGroupDTO, which CheckBoxByRadioButtonLogic then
 * applies.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.CheckBoxGroupDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.CheckBoxByRadioButtonLogic;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtCheckBoxByRadioButton;

import org.apache.commons.lang3.StringUtils;

/**
 * 示例描述：CheckBoxGroup控件值监听器
 * 
 */
class CheckBoxGroupValueListener implements ExtValueChangeListener{
    
    final AbstractQuestionWidgetBuilder builder;
    
    CheckBoxGroupValueListener(AbstractQuestionWidgetBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onExtValueChangedListener(View view, String oldVal, String newVal, int changedId,
                                          boolean hasFocus) {
        // The cast means this listener may be attached only to ExtCheckBoxByRadioButton views.
        String customControl = ((ExtCheckBoxByRadioButton) view).getCustomControl();
        if (StringUtils.isBlank(customControl)) {
            return;
        }
        // This is a plain substring test. Any customControl JSON that contains the CheckBoxGroup
        // value string anywhere passes, and only then is it parsed.
        if (!StringUtils.contains(customControl,
                                  ReportCustomViewConfig.customControl_type.CheckBoxGroup.val())) {
            return;
        }
        CheckBoxGroupDTO dto = JSON.parseObject(customControl, CheckBoxGroupDTO.class);
        // The options are applied to every widget returned by getWidgets, not just this view.
        new CheckBoxByRadioButtonLogic().setCheckBoxGroupOpt(builder.getWidgets(), dto);
    }
}
