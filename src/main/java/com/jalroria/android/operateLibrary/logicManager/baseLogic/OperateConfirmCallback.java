/*
 * Connects the confirmation dialog to OperateLogic. On confirm it runs the steps and reports the
 * result, or an exception result if they fail. On cancel it reports a CANCEL result whose input
 * and output values are both the request's input values.
 */
package com.jalroria.android.operateLibrary.logicManager.baseLogic;

import app.report.model.DcdxConfig;
import app.report.model.OperateRequest;
import app.report.model.OperateResult;

import com.jalroria.android.commonlibrary.widget.DialogCallback;

import java.util.List;

/**
 * 操作确认框的回调：确定时执行各环节，取消时返回CANCEL。
 */
class OperateConfirmCallback extends DialogCallback {

    final OperateLogic logic;
    final OperateRequest request;
    final List<DcdxConfig> steps;

    OperateConfirmCallback(OperateLogic logic, OperateRequest request, List<DcdxConfig> steps) {
        this.logic = logic;
        this.request = request;
        this.steps = steps;
    }

    @Override
    public void execute() {
        OperateResult result;
        try {
            result = logic.implementOperate(request, steps);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from the steps becomes a CANCEL result, and returnException also shows
            // a toast, so operateResult is still called.
            result = logic.returnException(request, e);
        }
        logic.operateResult(request, result);
    }

    @Override
    public void cancel() {
        OperateResult result = new OperateResult();
        result.setResultType(OperateLogic.OperateResultType.CANCEL);
        result.setInputValues(request.getInputValues());
        result.setOutputValues(request.getInputValues());
        logic.operateResult(request, result);
    }
}
