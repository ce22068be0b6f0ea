package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;
import com.jalroria.android.reportplugin.ui.customView.numKey.CustomNumberKey;

class NumberKeyClickListener implements View.OnClickListener {
    final AbstractQuestionWidgetBuilder builder;
    final CustomNumberKey numKey;

    NumberKeyClickListener(AbstractQuestionWidgetBuilder builder, CustomNumberKey numKey) {
        this.builder = builder;
        this.numKey = numKey;
    }

    /**
     * Shows the numeric keypad tagged with its class name. builder.context must be an
     * AbstractReportActivityNew, or the cast throws.
     */
    public void onClick(View view) {
        this.numKey.show(((AbstractReportActivityNew) this.builder.context).getSupportFragmentManager(), CustomNumberKey.class.getSimpleName());
    }
}
