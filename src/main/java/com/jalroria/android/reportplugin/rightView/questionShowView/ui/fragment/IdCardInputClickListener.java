/*
 * Opens a dialog for typing an ID card number when an ID card question's control is clicked. It
 * inflates the dialog content through the builder's inflater and limits the input length. The
 * entered text, the table name from the clicked view's tag, the target widget and the write data
 * go to IdCardInputDialogCallback, which passes them to the builder's duplicate check on confirm.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.widget.CustomDialog;
import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportlibrary.widget.filter.CustomFilter;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;

/**
 * Description:   身份证号输入控件点击事件
 */
class IdCardInputClickListener implements View.OnClickListener {
    final AbstractQuestionWidgetBuilder owner;
    final String lengthLimit;
    final ExtWidgetInterface widget;
    final ReportWriteDataDTO writeData;

    IdCardInputClickListener(AbstractQuestionWidgetBuilder owner, String limit, ExtWidgetInterface extWidgetInterface, ReportWriteDataDTO reportWriteDataDTO) {
        this.owner = owner;
        this.lengthLimit = limit;
        this.widget = extWidgetInterface;
        this.writeData = reportWriteDataDTO;
    }

    // 弹出身份证输入框
    @Override
    public void onClick(View view) {
        // Repeated taps within the default interval are ignored, so a burst of clicks opens only
        // one dialog.
        if(!ClickUtils.isRepeatClickDefault(view)) {
            String tableName = (String)view.getTag(R.id.tag_table_name);
            View contentView = this.owner.inflater.inflate(R.layout.report_scan_idcard_customview, null);
            ExtEditText numberInputView = contentView.findViewById(R.id.report_scan_number);
            // The length limit is the integer before the first comma of lengthLimit; for "18,2",
            // 18 is passed to CustomFilter. A limit that does not start with a number throws
            // NumberFormatException.
            numberInputView.setFilters(new InputFilter[]{new CustomFilter(numberInputView, Integer.parseInt(this.lengthLimit.split(",")[0]), "")});
            TextView messageView = contentView.findViewById(R.id.alert_message);
            String title = "请输入身份证号";
            String message = "";
            String positiveText = "确定";
            String negativeText = "取消";
            String neutralText = "";
            // The owner's context is cast to AbstractReportActivityNew to reach its fragment
            // manager, so this listener works only inside that activity type.
            CustomDialog.newInstance(title, message, positiveText, negativeText, neutralText, contentView, new IdCardInputDialogCallback(this, tableName, numberInputView, messageView)).show(((AbstractReportActivityNew)this.owner.context).getFragmentManager(), CustomDialog.class.getSimpleName());
        }
    }
}
