/*
 * Immutable holder for a question's explanation text, set as a title view's tag together with a
 * click listener.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView;

/**
 * Description:    指标解释，放在题目标题的 tag 上，点击标题时显示
 */
public class IndicatorExplainInfo {

    private CharSequence explanation;

    public IndicatorExplainInfo(CharSequence explanation) {
        this.explanation = explanation;
    }

    public CharSequence getExplanation() {
        return explanation;
    }
}
