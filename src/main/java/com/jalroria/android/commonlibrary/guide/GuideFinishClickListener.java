/*
 * Forwards a finish-button click to the dialog's callback, passing the dialog itself to
 * onGuideDone.
 */
package com.jalroria.android.commonlibrary.guide;

import android.view.View;

/**
 * 引导页完成按钮点击
 * 
 */
class GuideFinishClickListener implements View.OnClickListener
{

    final CustomGuideDialog dialog;

    GuideFinishClickListener(CustomGuideDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.callback.onGuideDone(dialog);
    }

}
