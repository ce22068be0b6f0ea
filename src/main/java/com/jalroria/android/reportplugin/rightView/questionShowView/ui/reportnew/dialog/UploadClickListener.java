package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.dialog;

import android.view.View;

class UploadClickListener implements View.OnClickListener {

    final VerifySuccessDialog dialog;

    UploadClickListener(VerifySuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dialog.dismiss() runs before the host is told to upload. callback must be non-null here.
        dialog.dismiss();
        dialog.callback.onUpload();
    }
}
