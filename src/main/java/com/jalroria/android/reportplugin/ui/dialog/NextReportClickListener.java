/*
 * Handles the "跳转至下一报表" choice: clears the host's busy flag, closes the finish dialog, then
 * notifies the host through reportCallback.onDialogDismiss.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.view.View;

import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;

class NextReportClickListener implements View.OnClickListener {

    final FinishAlertDialog dialog;

    NextReportClickListener(FinishAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.getActivity() instanceof AbstractReportActivityNew) ((ReportActivityNew) this.dialog.getActivity()).busy = false;
        this.dialog.dismiss();
        // Runs after dismiss() has been requested, so the host reacts with the dialog already on
        // its way out.
        this.dialog.reportCallback.onDialogDismiss();
    }
}
