/*
 * Handler for the single button of the message that valueChangeAlert shows when no block is
 * required. Pressing it hands the stored old and new values to valueChangeAlertOk, the same call
 * ValueChangeAlertOkCallback makes on confirm. No cancel handler is overridden, so no restore of
 * the old value is done here.
 */
package com.jalroria.android.reportplugin.config.base;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

class ValueChangeAlertSureCallback extends DialogCallback {
    final ReportQuestionValueChangeLogic owner;
    final String oldValue;
    final String newValue;
    final boolean enableOrVisible;
    final ExtWidgetInterface widget;

    ValueChangeAlertSureCallback(ReportQuestionValueChangeLogic owner, String oldValue, String newValue, boolean enableOrVisible, ExtWidgetInterface changeView) {
        this.owner = owner;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.enableOrVisible =enableOrVisible;
        this.widget = changeView;
    }

    @Override
    public void execute() {
        this.owner.fragment.valueChangeLogic.valueChangeAlertOk(
                oldValue, newValue,enableOrVisible,widget);
    }
}
