/*
 * Handles the "查看错误信息" choice: clears the host's busy flag, closes the finish dialog, then passes
 * the dialog's reports to reportCallback.showCwxxList.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.view.View;

import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;

class LookErrorClickListener implements View.OnClickListener {

    final FinishAlertDialog dialog;

    LookErrorClickListener(FinishAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.getActivity() instanceof AbstractReportActivityNew) ((ReportActivityNew) this.dialog.getActivity()).busy = false;
        this.dialog.dismiss();
        // reportCallback is set only in onAttach, and only when the host implements
        // VerifySuccessCallback; otherwise it is null here.
        this.dialog.reportCallback.showCwxxList(this.dialog.reports);

    }
}
