/*
 * Holds everything a confirmed save needs: the prompt text, a list of "table@column" keys, the
 * write data, an SQL template, the question and the record id. A click only opens a confirm
 * dialog; SaveDataTask reads these fields when the user confirms.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.domain.dto.QuestionDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;

class ConfirmSaveClickListener implements View.OnClickListener {
    final AbstractQuestionWidgetBuilder builder;
    final String message;
    /**
     * Each entry has the form "table@column" and is split that way by SaveDataTask.
     */
    final String[] keys;
    final ReportWriteDataDTO writeData;
    /**
     * SQL template whose parameters SaveDataTask fills through PDA_CJ_PZ before running the query.
     */
    final String sql;
    final QuestionDTO question;
    final String recordId;

    ConfirmSaveClickListener(AbstractQuestionWidgetBuilder builder, String message, String[] keys, ReportWriteDataDTO writeData, String sql, QuestionDTO question, String recordId) {
        this.builder = builder;
        this.message = message;
        this.keys = keys;
        this.writeData = writeData;
        this.sql = sql;
        this.question = question;
        this.recordId = recordId;
    }

    public void onClick(View view) {
        // SaveDataTask is handed to the dialog as its callback, so the save logic runs from
        // DialogStyler rather than directly on this click.
        DialogStyler.showConfirm(this.builder.context, "提示", message, new SaveDataTask(this));
    }
}
