/*
 * Accepts number pad selections and does nothing with them; the builder reference is held but
 * never read.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import com.jalroria.android.reportplugin.ui.customView.numKey.NumberSelectListener;

class EmptyNumKeyListener implements NumberSelectListener {
    final AbstractQuestionWidgetBuilder builder;

    EmptyNumKeyListener(AbstractQuestionWidgetBuilder builder) {
        this.builder = builder;
    }
    @Override
    public void onNumberSelected(String number) {
    }
}
