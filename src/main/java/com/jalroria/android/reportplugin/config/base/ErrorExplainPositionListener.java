/*
 * Layout listener that waits until the widget keyed by errorWidgetKey has a view. It then scrolls
 * to the error explanation in that view's grandparent and highlights according to
 * errorFlagPending. fragment.errorLayoutListener is removed only once the view is found, so until
 * then the listener keeps firing on later layouts.
 */
package com.jalroria.android.reportplugin.config.base;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jalroria.android.reportplugin.R;

class ErrorExplainPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseReportQuestionFragment fragment;

    ErrorExplainPositionListener(BaseReportQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        View view = fragment.widgetManager.getQuestionViews().get(fragment.errorWidgetKey);
        if (null != view) {
            LinearLayout grandparent = (LinearLayout) view.getParent().getParent();
            View errorExplainView = ((LinearLayout) view.getParent().getParent())
                    .findViewById(R.id.report_errorexplain);
            fragment.scrollToView(errorExplainView);
            fragment.highlightError(fragment.errorFlagPending);
            grandparent.getViewTreeObserver().removeOnGlobalLayoutListener(fragment.errorLayoutListener);
        }
    }
}
