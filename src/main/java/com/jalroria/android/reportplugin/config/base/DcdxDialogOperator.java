/*
 * Adapts the dialog and error-toast hooks of ReportOperateLogic to the report screen. Both are
 * shown on the activity of the fragment, reached through the owning value-change logic.
 * updateDcdxDeal creates one for each operation and pairs it with a DcdxOperateCallback.
 */
package com.jalroria.android.reportplugin.config.base;

import android.app.AlertDialog;
import android.text.Html;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ToastUtils;

import app.report2.ReportOperateLogic;

class DcdxDialogOperator extends ReportOperateLogic {

    final ReportQuestionValueChangeLogic owner;

    DcdxDialogOperator(ReportQuestionValueChangeLogic owner) {
        this.owner = owner;
    }

    @Override
    protected AlertDialog getDialogSureOrCancel(String tag, String msg, DialogCallback callback) {
        return DialogStyler.showConfirm(owner.fragment.activity, "提示",
                Html.fromHtml(msg), callback);
    }

    @Override
    protected void showToastForException(String message) {
        ToastUtils.showToast(owner.fragment.activity, message, 200);
    }
}
