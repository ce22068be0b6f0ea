/*
 * Reacts to a value change in a table widget by asking the builder to refresh that widget's unit
 * text for the bound question and block. It uses the view that fired the change rather than a
 * stored widget, so one instance can serve several widgets.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.QuestionDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

class TableValueChangeListener implements ExtValueChangeListener {
    final AbstractQuestionWidgetBuilder builder;
    final ReportWriteDataDTO writeData;
    final QuestionDTO question;
    final BlockDTO block;

    TableValueChangeListener(AbstractQuestionWidgetBuilder builder, ReportWriteDataDTO writeData, QuestionDTO question, BlockDTO block) {
        this.builder = builder;
        this.writeData = writeData;
        this.question = question;
        this.block = block;
    }

    public void onExtValueChangedListener(View view, String oldValue, String newValue, int position, boolean changed) {
        // The firing view must implement ExtWidgetInterface, otherwise this cast throws
        // ClassCastException.
        ExtWidgetInterface widget = (ExtWidgetInterface) view;
        String tableName = widget.getTableName();
        String recordId = widget.getRecordId();
        this.writeData.getValue(tableName, "CODE", recordId);
        // The refresh reads from the same writeData captured at construction.
        this.builder.updateUnitText(widget, this.question, this.block, this.writeData);
    }
}
