/*
 * Opens the lunar date dialog on click, first moving it to the year and month already in the two
 * widgets when those values are usable. A click while the dialog is already showing does nothing.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.widget.CusSelectLunarDialog;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import org.apache.commons.lang3.StringUtils;

class LunarDialogClickListener implements View.OnClickListener{
    
    final ExtWidgetInterface yearWidget;
    
    final CusSelectLunarDialog dialog;
    
    final ExtWidgetInterface monthWidget;
    
    /**
     * minYear and maxYear are inclusive bounds for a year to be used as the dialog's starting
     * position.
     */
    final int minYear;
    
    final int maxYear;
    
    final AbstractQuestionWidgetBuilder builder;
    
    LunarDialogClickListener(AbstractQuestionWidgetBuilder builder,
            CusSelectLunarDialog dialog,
            ExtWidgetInterface yearWidget, ExtWidgetInterface monthWidget,
            int minYear, int maxYear) {
        
        this.builder = builder;
        this.dialog = dialog;
        this.yearWidget = yearWidget;
        this.monthWidget = monthWidget;
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    @Override
    public void onClick(View v) {
        if (!dialog.isShowing()) {
            // 年和月都不为空，且符合规则
            if (StringUtils.isNotBlank(yearWidget.getValue().toString())
                    && StringUtils.isNotBlank(monthWidget.getValue().toString())) {
                try {
                    int year = Integer.parseInt(yearWidget.getValue().toString());
                    // 年份为四位，且在最大最小值之间
                    if (yearWidget.getValue().toString().length() == 4 && year >= minYear
                            && year <= maxYear) {
                        dialog.setCurrentYearAndMonth(
                                Integer.parseInt(yearWidget.getValue().toString()),
                                Integer.parseInt(monthWidget.getValue().toString()));
                    }
                } catch (Exception e) {
                    // 非法数字时不设置当前年月
                }
            }
            // The dialog is shown whether or not the preset succeeded; a non-numeric year or month
            // is caught above and only skips the preset.
            dialog.show();
        }
    }
}
