/*
 * Bridges ExtValueChangeListener callbacks to the builder's shared onValueChangedInternal handler.
 * It works the same way as QuestionValueChangeListener and keeps no state beyond the references
 * captured at construction.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.QuestionDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

/**
 * Forwards value changes of one widget to the builder with the bound question, block, readOnly
 * flag and writeData. oldValue, position and changed are ignored.
 */
class QuestionWidgetValueListener implements ExtValueChangeListener {
    final AbstractQuestionWidgetBuilder builder;
    final QuestionDTO question;
    final BlockDTO block;
    /**
     * Passed through unchanged on every call, so the read-only state is fixed when the listener is
     * built and does not follow later changes.
     */
    final boolean readOnly;
    final ExtWidgetInterface widget;
    final ReportWriteDataDTO writeData;

    QuestionWidgetValueListener(AbstractQuestionWidgetBuilder builder, QuestionDTO question, BlockDTO block, boolean readOnly, ExtWidgetInterface widget, ReportWriteDataDTO writeData) {
        this.builder = builder;
        this.question = question;
        this.block = block;
        this.readOnly = readOnly;
        this.widget = widget;
        this.writeData = writeData;
    }

    /**
     * The view argument is also ignored: the builder always gets the widget captured at
     * construction, even if this listener is attached to another view.
     */
    public void onExtValueChangedListener(View view, String oldValue, String newValue, int position, boolean changed) {
        this.builder.onValueChangedInternal(newValue, this.question, this.block, this.readOnly, this.widget, this.writeData);
    }
}
