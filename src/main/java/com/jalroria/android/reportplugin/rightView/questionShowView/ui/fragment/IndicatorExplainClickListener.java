package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.jalroria.android.commonlibrary.widget.CustomDialog;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.IndicatorExplainInfo;

class IndicatorExplainClickListener implements View.OnClickListener {
    final AbstractQuestionWidgetBuilder builder;

    IndicatorExplainClickListener(AbstractQuestionWidgetBuilder builder) {
        this.builder = builder;
    }

    /**
     * The clicked view's tag must be an IndicatorExplainInfo. This uses the platform
     * FragmentManager, so builder.context must be an Activity.
     */
    public void onClick(View view) {
        CustomDialog.newInstance("指标解释", ((IndicatorExplainInfo) view.getTag()).getExplanation().toString(), "确定", new IndicatorExplainDialogListener(this))
                .show(((Activity) this.builder.context).getFragmentManager(), CustomDialog.TAG);
    }
}
