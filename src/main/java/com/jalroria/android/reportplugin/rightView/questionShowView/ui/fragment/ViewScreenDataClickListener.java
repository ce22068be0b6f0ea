/*
 * Opens the screening dialog for one block on click. The dialog's ViewScreenDataCallback later
 * uses this listener's tableName, recordId and writeData to apply the chosen values, so these
 * fields are fixed for the listener's lifetime.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ViewScreen.ViewScreenDataDialog;

class ViewScreenDataClickListener implements View.OnClickListener {
    final AbstractQuestionWidgetBuilder builder;
    final BlockDTO block;
    /**
     * Record id under which the callback looks up widgets and stores values.
     */
    final String recordId;
    /**
     * Table name used with each returned code to build widget keys and write-data entries.
     */
    final String tableName;
    /**
     * Receives values for codes that have no widget on screen.
     */
    final ReportWriteDataDTO writeData;

    ViewScreenDataClickListener(AbstractQuestionWidgetBuilder builder, BlockDTO block, String recordId, String tableName, ReportWriteDataDTO writeData) {
        this.builder = builder;
        this.block = block;
        this.recordId = recordId;
        this.tableName = tableName;
        this.writeData = writeData;
    }

    public void onClick(View view) {
        // builder.context must be a FragmentActivity, or this cast throws ClassCastException.
        ViewScreenDataDialog.newInstance(this.block, new ViewScreenDataCallback(this))
                .show(((FragmentActivity) this.builder.context).getSupportFragmentManager(), ViewScreenDataDialog.TAG);
    }
}
