/*
 * Carries one operation call through DcdxOperateLogic. It holds the record's input values, the
 * extra values from scope keys and edit dialogs, the step to run, and a callback tag that
 * doOperate fills with the caller's scope.
 */
package app.report.model;

import android.content.ContentValues;

public class OperateRequest {
    ContentValues inputValues;
    /**
     * DcdxOperateLogic may replace a null value here with an empty ContentValues. It also merges
     * computed and edited values into this map in place.
     */
    ContentValues extraValues;
    String dataSource;
    /**
     * Names the operation step. doOperate_next sets it from the previous result's message to chain
     * steps.
     */
    String nextStep;
    String scope;
    String editValue;
    String recordKey;
    String callbackTag;
    public OperateRequest(){
    }
    public ContentValues getInputValues() {
        return inputValues;
    }
    public void setInputValues(ContentValues inputValues) {
        this.inputValues = inputValues;
    }
    public ContentValues getExtraValues() {
        return extraValues;
    }
    public void setExtraValues(ContentValues extraValues) {
        this.extraValues = extraValues;
    }
    public void setScope(String scope) {
        this.scope = scope;
    }
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
    public String getDataSource() {
        return dataSource;
    }
    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }
    public String getNextStep() {
        return nextStep;
    }
    public void setEditValue(String editValue) {
        this.editValue = editValue;
    }
    public String getEditValue() {
        return editValue;
    }
    public void setRecordKey(String editKey) {
        this.recordKey = editKey;
    }
    public String getRecordKey() {
        return this.recordKey;
    }
    public void setCallbackTag(String callbackTag) {
        this.callbackTag = callbackTag;
    }
    public String getCallbackTag() {
        return callbackTag;
    }
}
