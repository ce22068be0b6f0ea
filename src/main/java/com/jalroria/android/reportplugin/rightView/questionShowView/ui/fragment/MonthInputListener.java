/*
 * Validates a typed month. When the month is acceptable and saving is enabled, it passes the
 * record's year and the new month to the builder to recompute the age. Blank input is ignored, and
 * a rejected month clears the month widget and shows a toast asking for 1 to 12.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.SxWithMonthDTO;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import org.apache.commons.lang3.StringUtils;

class MonthInputListener implements ExtValueChangeListener{
    /**
     * When false, valid months are accepted but nothing is saved.
     */
    final boolean saveEnabled;
    
    final SxWithMonthDTO dto;
    
    /**
     * Supplies the record id and the year value that are sent along with the month.
     */
    final ExtWidgetInterface recordWidget;
    
    final ExtWidgetInterface valueWidget;
    
    final AbstractQuestionWidgetBuilder builder;
    
    MonthInputListener(AbstractQuestionWidgetBuilder builder, boolean saveEnabled,
                              SxWithMonthDTO dto, ExtWidgetInterface recordWidget,
                              ExtWidgetInterface valueWidget) {
        
        this.builder = builder;
        this.saveEnabled = saveEnabled;
        this.dto = dto;
        this.recordWidget = recordWidget;
        this.valueWidget = valueWidget;
    }

    @Override
    public void onExtValueChangedListener(View view, String oldVal, String newVal, int changedId,
                                          boolean hasFocus) {
     // 验证月份是否正确
        if (StringUtils.isNotBlank(newVal)) {
            // A month must pass builder.isValidMonth and must not start with "0": "5" is accepted,
            // but "05" is rejected even if isValidMonth would accept it.
            if (builder.isValidMonth(newVal) && !newVal.startsWith("0")) {
                if (saveEnabled) {
                    // 更新数据和控件
                    builder.updateAgeFromDates(dto, recordWidget.getRecordId(),
                                                                         recordWidget.getValue().toString(),
                                                                         newVal);
                }
            } else if (StringUtils.isNotBlank(newVal)) {
                // Only the month widget is cleared; the year in recordWidget is left as it is.
                valueWidget.setValue("");
                ToastUtils.showToastDefault(builder.context,
                                               "输入错误，月份请输入1到12之间的数字");
            }
        }
    }
}
