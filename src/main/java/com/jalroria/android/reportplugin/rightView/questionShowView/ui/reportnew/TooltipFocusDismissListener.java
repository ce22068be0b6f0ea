/*
 * Dismisses the tooltip stored as the tag of the ToolTipRelativeLayout when the watched view loses
 * focus. That tag is the one slot for the open tooltip. It is cleared after dismiss, so a later
 * focus loss or touch does not dismiss the same tooltip a second time.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipRelativeLayout;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipView;

class TooltipFocusDismissListener implements View.OnFocusChangeListener {
    final ToolTipRelativeLayout tooltipLayout;
    final ReportRightQuestionFragmentNew fragment;
    
    TooltipFocusDismissListener(ReportRightQuestionFragmentNew fragment, ToolTipRelativeLayout toolTipRelativeLayout) {
        this.fragment=fragment;
        tooltipLayout=toolTipRelativeLayout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if(tooltipLayout.getTag()!=null){
                
                ToolTipView toolTip=(ToolTipView)tooltipLayout.getTag();
                toolTip.dismiss();
                tooltipLayout.setTag(null);
            }
        }
    }
}
