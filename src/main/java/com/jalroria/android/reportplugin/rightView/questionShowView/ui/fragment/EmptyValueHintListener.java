/*
 * On every value change it resolves the report_spinner_empty_value_canedit string through the
 * builder's context. It does nothing else with the view or with the old and new values.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportplugin.R;

class EmptyValueHintListener implements ExtValueChangeListener{
    
    final AbstractQuestionWidgetBuilder builder;
    
    EmptyValueHintListener(AbstractQuestionWidgetBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onExtValueChangedListener(View view, String oldVal, String newVal, int changedId,
                                          boolean hasFocus) {
        builder.context.getResources().getString(R.string.report_spinner_empty_value_canedit);
    }
}
