/*
 * Connects ExtValueChangeLogic to the question fragment. Skips go to fragment.skipToBlock, and
 * change alerts become confirm or message dialogs. updateDcdxDeal runs a ReportOperateLogic
 * operation before a change is applied. That operation gets a DcdxDialogOperator for its dialogs
 * and a DcdxOperateCallback for its outcome, and both hold this instance to reach the fragment.
 * When fragment.rulesDirty is set, the operation is bypassed and the change goes straight to
 * valueChangeDealAndAlert.
 */
package com.jalroria.android.reportplugin.config.base;

import android.app.AlertDialog;
import android.content.ContentValues;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import app.report2.ReportOperateCallBack;
import app.report2.ReportOperateLogic;
import app.report.model.OperateRequest;

class ReportQuestionValueChangeLogic extends ExtValueChangeLogic {

    final BaseReportQuestionFragment fragment;

    @Override
    public void dealSkip(SkipDTO skipDto) {
        fragment.skipToBlock(skipDto);
    }

    @Override
    public void valueChangeAlert(String oldValue, String newValue, String message, boolean enableOrVisible,
                                 boolean isBlockRequired, ExtWidgetInterface changeView) {
        // A required block gets a confirm dialog that tapping outside cannot dismiss, and its
        // cancel restores the old value. Otherwise a one-button message is shown, and its button
        // applies the change.
        if (isBlockRequired) {
            AlertDialog dialog = DialogStyler.showConfirm(fragment.activity, "提示", message,
                    new ValueChangeAlertOkCallback(this, oldValue,newValue,enableOrVisible,changeView));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            DialogStyler.showMessageWithButton(fragment.activity, "提示", message, "确定",
                    new ValueChangeAlertSureCallback(this, oldValue,newValue,enableOrVisible,changeView));
        }
    }

    @Override
    public void updateDcdxDeal(String value, String key, boolean enableOrVisible, ExtWidgetInterface changeView) {
        if(!fragment.rulesDirty){
            // The dcdx values from connectData become the request's input values. The widget's
            // table, record id and column become its scope, edit value and data source.
            ContentValues inputValues =fragment. connectData.getDcdx();
            String tableName = changeView.getTableName();
            String columnName = changeView.getColumnName();
            String recordId = changeView.getRecordId();
            ReportOperateCallBack operateCallBack = new DcdxOperateCallback(this, value,key,enableOrVisible,changeView);
            ReportOperateLogic operateLogic = new DcdxDialogOperator(this);
            OperateRequest operateRequirement = new OperateRequest();
            operateRequirement.setInputValues(inputValues);
            operateRequirement.setScope(tableName);
            operateRequirement.setNextStep(EnumManager.UPDATE_DCDX_TYPE.VALUE_CHANGE.getValue());
            operateRequirement.setEditValue(recordId);
            operateRequirement.setDataSource(columnName);
            operateRequirement.setCallbackTag("提示");
            // doOperate reports back through DcdxOperateCallback.reportResult. That callback
            // either continues with valueChangeDealAndAlert or resets the widget.
            operateLogic.doOperate(operateRequirement, operateCallBack);
        }else{
            // With rulesDirty set, as during the widget reset in DcdxOperateCallback, the change
            // skips the operation and its dialog.
            fragment.valueChangeLogic.valueChangeDealAndAlert(
                    value, key,enableOrVisible,changeView);
        }
    }

    ReportQuestionValueChangeLogic(BaseReportQuestionFragment fragment) {
        this.fragment = fragment;
    }
}
