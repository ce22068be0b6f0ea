/*
 * Confirm and cancel handler for the dialog that valueChangeAlert shows when a block is required.
 * Confirming hands the stored values to valueChangeAlertOk. Cancelling puts the widget back to its
 * old value and marks it as needing a skip alert.
 */
package com.jalroria.android.reportplugin.config.base;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

/**
 * Holds the old value and the new value, in the order valueChangeAlert passes them.
 */
class ValueChangeAlertOkCallback extends DialogCallback {
    final ReportQuestionValueChangeLogic owner;
    final String oldValue;
    final String newValue;
    final boolean enableOrVisible;
    final ExtWidgetInterface widget;

    ValueChangeAlertOkCallback(ReportQuestionValueChangeLogic owner, String oldValue, String newValue, boolean enableOrVisible, ExtWidgetInterface changeView) {
        this.owner = owner;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.enableOrVisible = enableOrVisible;
        this.widget = changeView;
    }

    @Override
    public void execute() {
        // The call goes through owner.fragment.valueChangeLogic, so whichever logic object the
        // fragment currently holds receives it.
        this.owner.fragment.valueChangeLogic.valueChangeAlertOk(
                oldValue, newValue,enableOrVisible,widget);
    }

    @Override
    public void cancel() {
        this.widget.setOldValue(oldValue,false);
        this.widget.setNeedSkipAlert(true);
    }
}
