/*
 * Writes a year and a month picked in a lunar date dialog into two separate widgets. The chosen
 * milliseconds are formatted as yyyy and as MM. If either part is blank, a toast asks for both and
 * nothing is written.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.widget.Toast;

import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportlibrary.widget.CusSelectLunarDialog;
import com.jalroria.android.reportlibrary.widget.CusSelectLunarDialog.CusSelecLunarDialogOkCallback;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import org.apache.commons.lang3.StringUtils;

class LunarDateOkListener implements CusSelecLunarDialogOkCallback{
    
    final boolean[] updating;
    
    final ExtWidgetInterface yearWidget;
    
    final AbstractQuestionWidgetBuilder builder;
    
    final ExtWidgetInterface monthWidget;
    
    LunarDateOkListener(AbstractQuestionWidgetBuilder builder,
            boolean[] updating, ExtWidgetInterface yearWidget, ExtWidgetInterface monthWidget) {
        this.builder = builder;
        this.updating = updating;
        this.yearWidget = yearWidget;
        this.monthWidget = monthWidget;
    }

    @Override
    public void onOkButtonClick(CusSelectLunarDialog dialog, long msec) {
        // Shared one-element flag. It stays false while the two widgets are written and is reset
        // to true afterwards, including on the toast path.
        updating[0] = false;
        String resultDateY = dialog.dateFormat(msec, "yyyy");
        String resultDateM = dialog.dateFormat(msec, "MM");
        if (StringUtils.isBlank(resultDateY) || StringUtils.isBlank(resultDateM)) {
            ToastUtils.showToast(builder.context, "请选择年份和月份", Toast.LENGTH_SHORT);
        } else {
            yearWidget.setValue(resultDateY);
            // 去除月份前补0
            if (resultDateM.startsWith("0") && resultDateM.length() == 2) {
                resultDateM = resultDateM.substring(1);
            }
            monthWidget.setValue(resultDateM);
        }
        updating[0] = true;
    }
}
