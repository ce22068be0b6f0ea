package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.dialog;

import android.view.View;

class SkipClickListener implements View.OnClickListener {

    final VerifySuccessDialog dialog;

    SkipClickListener(VerifySuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Same order as upload: dialog.dismiss() first, then the host's onSkip.
        dialog.dismiss();
        dialog.callback.onSkip();
    }
}
