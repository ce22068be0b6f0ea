/*
 * Fills the two-dimension block's widgets from the saved write data once a global layout pass has
 * finished. It then unregisters itself, so each registration fills the widgets a single time.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataKeyDTO;

/**
 * 添加双向表重新设置值
 */
class AddDimensionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TwoDimensionBlockView owner;
    final ReportWriteDataDTO dto;
    final String wlbm;
    final String wlid;

    AddDimensionLayoutListener(TwoDimensionBlockView owner, ReportWriteDataDTO dto, String wlbm, String wlid) {
        this.owner = owner;
        this.dto = dto;
        this.wlbm = wlbm;
        this.wlid = wlid;
    }

    @Override
    public void onGlobalLayout() {
        // Start time for the log line below, which reports in milliseconds how long the fill and
        // unregistering took.
        long time = System.currentTimeMillis();
        ReportWriteDataKeyDTO writeDataKey = dto.getReportWriteDataKey(wlbm, wlid);
        // The key built from wlbm and wlid picks which saved record setValueForView writes into
        // the block's widgets.
        owner.questionDataLogic.setValueForView(owner.getWidgets(), writeDataKey, dto, true);
        // Removal goes through questionGroup's observer, so the listener must have been added to
        // that same view tree; otherwise it is not removed and runs again on every layout pass.
        owner.questionGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Log.i("addTwoDimension", "the addOnGlobalLayoutListener time is = " + (System.currentTimeMillis() - time));
    }
}
