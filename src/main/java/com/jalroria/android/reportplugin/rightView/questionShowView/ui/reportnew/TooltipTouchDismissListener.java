/*
 * Dismisses the tooltip held in the ToolTipRelativeLayout's tag on any touch-down on the watched
 * view. It then clears the tag, so the slot is free for the next tooltip.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.MotionEvent;
import android.view.View;

import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipRelativeLayout;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipView;

class TooltipTouchDismissListener implements View.OnTouchListener {
    final ToolTipRelativeLayout tooltipLayout;
    final ReportRightQuestionFragmentNew fragment;
    
    TooltipTouchDismissListener(ReportRightQuestionFragmentNew fragment, ToolTipRelativeLayout toolTipRelativeLayout) {
        this.fragment=fragment;
        tooltipLayout=toolTipRelativeLayout;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (tooltipLayout.getTag() != null) {
                ToolTipView toolTip = (ToolTipView)tooltipLayout.getTag();
                toolTip.dismiss();
                tooltipLayout.setTag(null);
            }
        }
        // False lets the touch carry on to the view's own handlers, so dismissing a tooltip never
        // swallows the tap.
        return false;
    }
}
