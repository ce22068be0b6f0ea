/*
 * Recomputes a derived age each time a spinner's value changes, by handing the changed view and
 * the builder's shared widgetsByKey map to AgeManagerLogic.setJsAge.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.reportQuestion.logic.AgeManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtSpinner;
import com.jalroria.android.reportplugin.R;

class AgeSpinnerValueListener implements ExtValueChangeListener{
    
    final AgeManagerLogic logic;
    
    final AbstractQuestionWidgetBuilder builder;
    
    AgeSpinnerValueListener(AbstractQuestionWidgetBuilder builder, AgeManagerLogic logic) {
        this.builder = builder;
        this.logic = logic;
    }

    @Override
    public void onExtValueChangedListener(View view, String oldVal, String newVal, int changedId,
                                          boolean hasFocus) {
        // Attach this listener only to ExtSpinner views, because any other view makes this cast
        // throw ClassCastException.
        ExtSpinner select = (ExtSpinner) view;
        // 判断是否需要计算年龄
        logic.setJsAge(select, builder.widgetsByKey);
        builder.context.getResources().getString(R.string.report_spinner_empty_value_canedit);
    }
}
