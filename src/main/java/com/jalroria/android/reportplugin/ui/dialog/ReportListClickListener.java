/*
 * Handles the "跳转至报表列表" choice: clears the host's busy flag and finishes the host activity without
 * dismissing the dialog first.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.view.View;

import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;

class ReportListClickListener implements View.OnClickListener {

    final FinishAlertDialog dialog;

    ReportListClickListener(FinishAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.getActivity() instanceof AbstractReportActivityNew) ((ReportActivityNew) this.dialog.getActivity()).busy = false;
        // Finishing the activity also destroys the dialog fragment it hosts.
        this.dialog.getActivity().finish();
    }
}
