/*
 * Sends the caller's content values through the shared operate flow as an update step. It builds a
 * request that carries the values and the step code, then passes it with a result callback to an
 * inline operate helper.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import android.content.ContentValues;

import app.config2.OperateDialogHelper;
import app.report.model.OperateRequest;
import app.report.model.OperateResult;
import app.report2.DcdxOperateLogic;
import app.report2.DcdxResultCallback;

import com.jalroria.android.operateLibrary.view.dialog.DcdxOperateEditDialog;

public class UpdateInquireLogic {
    /**
     * Step code written into the next-step field of every request that updateInquireOperate
     * builds.
     */
    private static String updateOperateType = "2";

    public void updateInquireOperate(ContentValues inputValues) {
        // The helper is subclassed inline and its getDcdxOperateEditDialog returns null, so no
        // edit dialog is supplied to the operate logic.
        DcdxOperateLogic dcdxOperateLogic = new OperateDialogHelper() {
            @Override
            public DcdxOperateEditDialog getDcdxOperateEditDialog() {
                return null;
            }
        };
        OperateRequest operateRequest = new OperateRequest();
        operateRequest.setInputValues(inputValues);
        operateRequest.setNextStep(updateOperateType);
        dcdxOperateLogic.doOperate(operateRequest, new DcdxResultCallback() {

            @Override
            public void returnResult(OperateRequest operateRequest, OperateResult operateResult) {
            }

            public void returnDCDXExistResult(ContentValues valuesExist) {
            }
        });
    }
}
