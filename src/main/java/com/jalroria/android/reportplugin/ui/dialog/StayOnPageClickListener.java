package com.jalroria.android.reportplugin.ui.dialog;

import android.view.View;

import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;

class StayOnPageClickListener implements View.OnClickListener {

    final FinishAlertDialog dialog;

    StayOnPageClickListener(FinishAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only report activity hosts get busy cleared and the question fragment kept on its page.
        // dismiss() runs either way.
        if (this.dialog.getActivity() instanceof AbstractReportActivityNew) {
            ((ReportActivityNew) this.dialog.getActivity()).busy = false;
            ((AbstractReportActivityNew) this.dialog.getActivity()).getQuestionFragment().stayOnPage();
        }
        this.dialog.dismiss();
    }
}
