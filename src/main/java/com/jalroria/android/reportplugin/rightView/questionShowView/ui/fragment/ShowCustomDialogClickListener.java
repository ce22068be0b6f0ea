/*
 * Shows a shared custom dialog on click through the report activity's fragment manager, then sets
 * its width from the dp_530 dimension.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.CustomDialog;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;

class ShowCustomDialogClickListener implements  View.OnClickListener {
    final CustomDialog customDialog;
    final AbstractQuestionWidgetBuilder builder;

    ShowCustomDialogClickListener(AbstractQuestionWidgetBuilder builder, CustomDialog customDialog) {
        this.builder = builder;
        this.customDialog = customDialog;
    }
    public void onClick(View v) {
        // The isAdded check keeps a second click from showing the same dialog fragment again while
        // it is open.
        if (!customDialog.isAdded()) {
            // builder.context must be an AbstractReportActivityNew for this cast to succeed.
            customDialog.show(((AbstractReportActivityNew) builder.context).getFragmentManager(), CustomDialog.class.getSimpleName());
            customDialog.setCustomDialogWith(builder.context.getResources().getDimensionPixelOffset(R.dimen.dp_530));
        }
    }
}
