/*
 * Click listener that hides a hint view and then shows a CustomDialogV4 on the fragment's fragment
 * manager. The dialog is shown under its own existing tag.
 */
package com.jalroria.android.reportplugin.config.base;

import android.view.View;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.widget.CustomDialogV4;
import com.jalroria.android.commonlibrary.widget.ClickUtils;

class DialogDismissClickListener implements View.OnClickListener {
    final BaseReportQuestionFragment fragment;
    final TextView hintView;
    final CustomDialogV4 dialog;

    DialogDismissClickListener(BaseReportQuestionFragment fragment, TextView hint, CustomDialogV4 customDialog) {
        this.fragment = fragment;
        this.hintView =hint;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        // A click that ClickUtils treats as a repeat is ignored, so a quick double tap does not
        // hide the hint or show the dialog a second time.
        if (!ClickUtils.isRepeatClickDefault(v)) {
            hintView.setVisibility(View.GONE);
            dialog.showDialog(fragment.getFragmentManager(), dialog.getTag());
        }
    }
}
