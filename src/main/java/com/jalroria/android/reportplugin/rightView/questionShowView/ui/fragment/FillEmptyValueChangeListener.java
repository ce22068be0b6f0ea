/*
 * Records the first non-empty value a field takes into the builder's lastAutoCompleteValue. Later
 * changes leave it alone until it is empty again, and an empty newValue keeps it empty so the next
 * change can still set it.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

class FillEmptyValueChangeListener implements ExtValueChangeListener {
    final AbstractQuestionWidgetBuilder builder;

    FillEmptyValueChangeListener(AbstractQuestionWidgetBuilder builder) {
        this.builder = builder;
    }
    @Override
    public void onExtValueChangedListener(View view, String oldValue, String newValue, int rotationMode, boolean isFieldTypeInt) {
        if (TextUtils.isEmpty(builder.lastAutoCompleteValue)) {
            builder.lastAutoCompleteValue = newValue;
        }

    }
}
