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
    final String keyPart1;
    final String keyPart2;

    AddDimensionLayoutListener(TwoDimensionBlockView owner, ReportWriteDataDTO dto, String keyPart1, String keyPart2) {
        this.owner = owner;
        this.dto = dto;
        this.keyPart1 = keyPart1;
        this.keyPart2 = keyPart2;
    }

    @Override
    public void onGlobalLayout() {
        long time = System.currentTimeMillis();
        ReportWriteDataKeyDTO tempKey = dto.getReportWriteDataKey(keyPart1, keyPart2);
        owner.questionDataLogic.setValueForView(owner.getWidgets(), tempKey, dto, true);
        // The listener is removed from questionGroup's observer. It must be registered there for
        // it to run only once.
        owner.questionGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Log.i("addTwoDimension", "the addOnGlobalLayoutListener time is = " + (System.currentTimeMillis() - time));
    }
}
