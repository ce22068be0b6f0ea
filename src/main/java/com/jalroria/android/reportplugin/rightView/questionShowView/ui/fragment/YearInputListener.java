/*
 * Keeps a typed year within minValue and maxValue. Once four characters are present and saving is
 * enabled, it passes the year and the month widget's value to the builder to recompute the age.
 * Shorter input such as "19" is neither clamped nor saved, so partial typing is left alone.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.SxWithMonthDTO;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import org.apache.commons.lang3.StringUtils;

class YearInputListener implements ExtValueChangeListener{
    
    final int minValue;
    
    /**
     * One-element flag shared with the code that built this listener; it is false only while this
     * listener writes a clamped year into the widget.
     */
    final boolean[] changing;
    
    final ExtWidgetInterface widget;
    /** 最大值 */
    final int maxValue;
    
    final boolean saveEnabled;
    
    final SxWithMonthDTO dto;
    
    final ExtWidgetInterface monthWidget;
    
    final AbstractQuestionWidgetBuilder builder;
    
    YearInputListener(AbstractQuestionWidgetBuilder builder,
            int minValue, boolean[] changing, ExtWidgetInterface widget, int maxValue,
            boolean saveEnabled, SxWithMonthDTO dto, ExtWidgetInterface monthWidget) {
        this.builder = builder;
        this.minValue = minValue;
        this.changing = changing;
        this.widget = widget;
        this.maxValue = maxValue;
        this.saveEnabled = saveEnabled;
        this.dto = dto;
        this.monthWidget = monthWidget;
    }

    @Override
    public void onExtValueChangedListener(View view, String oldVal, String newVal, int changedId,
                                          boolean hasFocus) {
        // 设置最大最小年份限制
        if (!StringUtils.isBlank(newVal)) {
            // A non-blank newVal must be numeric, or parseInt throws NumberFormatException.
            int year = Integer.parseInt(newVal);
            // 如果输入的是四位年份且小于最小年份
            if ((newVal.length() == 4) && (year < minValue)) {
                // Example with minValue 1900: "1850" becomes "1900" in both newVal and the widget,
                // and the cursor moves to position 4, the end of the text.
                newVal = String.valueOf(minValue);
                changing[0] = false;
                widget.setValue(minValue);
                // The flag is restored before the save check below, so a clamped year is still
                // saved, and any call that arrives while changing[0] is false skips the save.
                changing[0] = true;
                if (widget instanceof EditText) {
                    ((EditText) widget).setSelection(4);
                }
            } else if ((newVal.length() == 4) && (year > maxValue)) {
                // Example with maxValue 2100: "2150" becomes "2100", and that clamped value is the
                // one passed on for saving.
                newVal = String.valueOf(maxValue);
                changing[0] = false;
                widget.setValue(maxValue);
                changing[0] = true;
                if (widget instanceof EditText) {
                    ((EditText) widget).setSelection(4);
                }
            }
            // 如果用户输入四位数年份
            if ((newVal.length() == 4) && changing[0] && saveEnabled) {
                // 更新数据和控件
                builder.updateAgeFromDates(dto, ((ExtWidgetInterface) view).getRecordId(),
                                                                     newVal,
                                                                     monthWidget.getValue()
                                                                             .toString());
            }
        }
    }
}
