/*
 * Collects the outcome of one operation: its result type, success and refresh flags, a user hint,
 * the input and output record values, and a log. The log grows by one entry for each configuration
 * row that succeeds.
 */
package app.report.model;

import android.content.ContentValues;

import com.jalroria.android.operateLibrary.logicManager.baseLogic.OperateLogic;

import org.apache.commons.lang3.StringUtils;

public class OperateResult {
    /**
     * DcdxOperateLogic.operateResult treats a non-empty message as the next step to run, not as
     * display text.
     */
    String message;
    String log;
    OperateLogic.OperateResultType resultType;
    boolean success;
    boolean refreshed;
    String hint;
    ContentValues outputValues;
    ContentValues inputValues;

    public OperateResult() {
    }

    public void setInputValues(ContentValues inputValues) {
        this.inputValues = inputValues;
    }

    public void setOutputValues(ContentValues outputValues) {
        this.outputValues = outputValues;
    }

    public ContentValues getOutputValues() {
        return outputValues;
    }

    public void setResultType(OperateLogic.OperateResultType resultType) {
        this.resultType = resultType;
    }

    public OperateLogic.OperateResultType getResultType() {
        return resultType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Appends the configuration's type, start type and order. After the first entry, entries are
     * separated by "; ". Two calls give "DCTYPE : A START_TYPE : B START_ORDER : 1 ; DCTYPE :
     * ...".
     */
    public void appendConfigLog(DcdxConfig config) {
        String log = "DCTYPE : " + config.getDcType() + " START_TYPE : " + config.getStartType()
                + " START_ORDER : " + config.getStartOrder() + " ";
        if (StringUtils.isEmpty(this.log)) {
            this.log = log;
        } else {
            this.log += "; " + log;
        }
    }
}
