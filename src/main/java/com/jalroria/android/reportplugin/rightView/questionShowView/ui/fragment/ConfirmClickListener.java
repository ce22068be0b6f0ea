/*
 * On click, asks for confirmation in a dialog with a fixed title and the given message. Confirming
 * runs CopyValuesTask, which copies values between the paired fields listed in keys and values.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;

class ConfirmClickListener implements View.OnClickListener {
    final String message;
    /**
     * Parallel to values: each entry has the form table@field, and values must have at least as
     * many entries as keys.
     */
    final String[] keys;
    final String[] values;
    final ReportWriteDataDTO writeDataDTO;
    final AbstractQuestionWidgetBuilder builder;

    ConfirmClickListener(AbstractQuestionWidgetBuilder builder, String message, String[] keys, String[] values, ReportWriteDataDTO writeDataDTO) {
        this.builder = builder;
        this.message = message;
        this.keys = keys;
        this.values = values;
        this.writeDataDTO = writeDataDTO;
    }
    public void onClick(View v) {
        DialogStyler.showConfirm(builder.context, "提示", message, new CopyValuesTask(this));
    }
}
