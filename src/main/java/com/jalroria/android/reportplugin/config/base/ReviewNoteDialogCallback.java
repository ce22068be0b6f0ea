/*
 * Handles the buttons of the review-note dialog. A positive click accepts the typed note only if
 * countChineseChars gives at least six, then shows it in the content view and stores it in the
 * errorDto reserve26 field. A negative click discards the edit by restoring the input from that
 * field.
 */
package com.jalroria.android.reportplugin.config.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.widget.CustomDialogV4;
import com.jalroria.android.commonlibrary.widget.ToastUtils;

import org.apache.commons.lang3.StringUtils;

import app.callback.CustomDialogV4Listener;

class ReviewNoteDialogCallback extends CustomDialogV4Listener {
    final BaseReportQuestionFragment fragment;
    final EditText reviewInput;
    final TextView errorView;
    final TextView contentView;

    ReviewNoteDialogCallback(BaseReportQuestionFragment fragment, EditText input, TextView error, TextView content) {
        this.fragment = fragment;
        this.reviewInput =input;
        this.errorView =error;
        this.contentView =content;
    }

    @Override
    public void onPositiveClick(CustomDialogV4 report) {
        String val = reviewInput.getText().toString();
        // A count of five or fewer shows the error text and skips super.onPositiveClick, so the
        // base listener's handling of the click does not run.
        if (this.fragment.countChineseChars(val) < 6) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(val);

            fragment.errorDto.setReserve26(val);
            ToastUtils.showToastDefault(fragment.activity, "审核说明保存成功");

            super.onPositiveClick(report);
        }
    }

    @Override
    public void onNegativeClick(CustomDialogV4 report) {
        errorView.setVisibility(View.GONE);
        // A blank stored note, null included, empties the input; otherwise the last saved note is
        // put back.
        if (StringUtils.isBlank(fragment.errorDto.getReserve26())) {
            reviewInput.setText("");
        } else {
            reviewInput.setText(fragment.errorDto.getReserve26());
        }
        super.onNegativeClick(report);
    }
}
