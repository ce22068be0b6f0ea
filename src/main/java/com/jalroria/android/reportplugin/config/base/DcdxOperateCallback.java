/*
 * Receives the outcome of the operation started in updateDcdxDeal and supplies the report data
 * that operation reads and writes. A confirmed or empty result lets the pending change continue
 * through valueChangeDealAndAlert. A cancel resets the widget to value while rulesDirty is raised.
 * Field reads go to fragment.writeData, table types to ReportCacheData, and updates to
 * toChangeValue.
 */
package com.jalroria.android.reportplugin.config.base;

import com.jalroria.android.operateLibrary.logicManager.baseLogic.OperateLogic;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import app.report2.ReportOperateCallBack;
import app.report.model.OperateRequest;
import app.report.model.OperateResult;

class DcdxOperateCallback implements ReportOperateCallBack {
    final ReportQuestionValueChangeLogic owner;
    final String value;
    final String key;
    final boolean enableOrVisible;
    final ExtWidgetInterface widget;

    DcdxOperateCallback(ReportQuestionValueChangeLogic owner, String value, String key, boolean enableOrVisible, ExtWidgetInterface changeView) {
        this.owner = owner;
        this.value = value;
        this.key = key;
        this.enableOrVisible = enableOrVisible;
        this.widget =changeView;
    }

    @Override
    public void reportResult(OperateRequest request, OperateResult result) {
        // A result type other than CONFIRM, NULL or CANCEL falls through both branches, so nothing
        // happens.
        if (result.getResultType().equals(OperateLogic.OperateResultType.CONFIRM)
                ||result.getResultType().equals(OperateLogic.OperateResultType.NULL)) {
            owner.fragment.valueChangeLogic.valueChangeDealAndAlert(
                    value, key,enableOrVisible,widget);
        }else if(result.getResultType().equals(OperateLogic.OperateResultType.CANCEL)){
            // rulesDirty is held true only around setValue. If that call leads back into
            // updateDcdxDeal, the raised flag sends it straight to valueChangeDealAndAlert instead
            // of starting another operation.
            owner.fragment. rulesDirty = true;
            widget.setValue(value);
            owner.fragment.    rulesDirty = false;
        }
    }

    @Override
    public String getFieldValue(String table, String columName, String recordId) {
        return owner.fragment.writeData.getValue(table,columName,recordId);
    }

    @Override
    public String getTableType(String table) {
        return ReportCacheData.tableWithType.get(table);
    }

    @Override
    public void updateField(String table, String field, String recordId, String value) {
        owner.fragment.valueChangeLogic.toChangeValue(table,field,recordId,value);
    }
}
