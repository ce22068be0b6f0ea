/*
 * Layout listener for the question container. It scrolls to the error explanation beside the
 * widget keyed by errorWidgetKey, clears error highlighting, sets autosave enabled and removes
 * fragment.rootLayoutListener.
 */
package com.jalroria.android.reportplugin.config.base;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportStaticState;

class ErrorExplainInitListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseReportQuestionFragment fragment;

    ErrorExplainInitListener(BaseReportQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        View view = fragment.widgetManager.getQuestionViews().get(fragment.errorWidgetKey);
        if (null != view) {
            // The explanation is searched for in the widget view's grandparent, which the cast
            // requires to be a LinearLayout.
            View errorExplainView = ((LinearLayout) view.getParent().getParent())
                    .findViewById(R.id.report_errorexplain);
            fragment.scrollToView(errorExplainView);
        }
        // Highlighting, autosave and listener removal run even when no view is found for
        // errorWidgetKey, unlike in ErrorExplainPositionListener.
        fragment.highlightError(false);
        ReportStaticState.autoSaveEnabled = true;
        fragment.container.getViewTreeObserver().removeOnGlobalLayoutListener(fragment.rootLayoutListener);
    }
}
