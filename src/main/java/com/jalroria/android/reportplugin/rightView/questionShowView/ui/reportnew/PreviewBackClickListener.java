/*
 * Handles the back button while a report is previewed: it hides the soft keyboard on every click,
 * and only when the click is not a repeat does it close the activity and record the back action in
 * the presenter's log.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.utils.InputUtil;

class PreviewBackClickListener implements View.OnClickListener {
    final AbstractReportActivityNew activity;
    
    PreviewBackClickListener(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputUtil.inputMethod(v,activity);
        if (!ClickUtils.isRepeatClickDefault(v)) {
            activity.finish();
            activity.presenter.saveHjLog("点击返回按钮", "预览报表时点击返回");
        }
    }
}
