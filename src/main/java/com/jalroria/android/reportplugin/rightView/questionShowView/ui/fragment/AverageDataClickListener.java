/*
 * Shows a message dialog when the reuse button is clicked. AverageDataLogic.averageDataDeal reads
 * the report DTO, the builder's widgetsByKey and the AverageDataDTO, and the strings it returns
 * are passed to DialogStyler.showMessage.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AverageDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AverageDataLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;

/**
 * 复用按钮点击事件监听器
 * 
 */
class AverageDataClickListener implements View.OnClickListener{
    
    /** 复用数据DTO */
    final AverageDataDTO averageDto;
    
    final AbstractQuestionWidgetBuilder builder;

    /** 报表数据实体对象 */
    final ReportWriteDataDTO dto;
    
    AverageDataClickListener(AbstractQuestionWidgetBuilder builder, 
            ReportWriteDataDTO dto, AverageDataDTO averageDto) {
        this.builder = builder;
        this.dto = dto;
        this.averageDto = averageDto;
    }

    @Override
    public void onClick(View v) {
        // 防抖动
        if (ClickUtils.isRepeatClick(v, 300)) {
            return;
        }
        // Reached only when ClickUtils.isRepeatClick does not flag the click within its 300 ms
        // window. A new logic object is made for each click, so nothing is kept between clicks.
        AverageDataLogic averageDataLogic = new AverageDataLogic();
        String[] returnArray = averageDataLogic.averageDataDeal(dto, builder.widgetsByKey, averageDto);
        // The returned array must hold at least two elements, because indexes 0 and 1 are the two
        // strings shown in the dialog.
        DialogStyler.showMessage(builder.context, returnArray[0], returnArray[1]);
    }
    
}
