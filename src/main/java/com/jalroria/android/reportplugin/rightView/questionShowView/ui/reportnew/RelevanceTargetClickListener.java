/*
 * Opens the relevance-target view for the activity's current item and its flag when the click is
 * not a repeat. Before that it turns off the shared ReportStaticState.autoSaveEnabled flag, which
 * TitleDeleteTask and TitleLongClickListener turn back on elsewhere in this package.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.util.Log;
import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportplugin.config.base.BaseReportQuestionFragment;

class RelevanceTargetClickListener implements View.OnClickListener {
    final AbstractReportActivityNew activity;
    
    RelevanceTargetClickListener(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    /*relevance target click*/
    @Override
    public void onClick(View v) {
        if (!ClickUtils.isRepeatClickDefault(v)){
            Log.i(BaseReportQuestionFragment.class.getSimpleName(), "the relevanceTargetOnclick is ");
            ReportStaticState.autoSaveEnabled=false;
            activity.showRelevanceTarget(activity.currentItem, activity.currentItemFlag);
        }
    }
}
