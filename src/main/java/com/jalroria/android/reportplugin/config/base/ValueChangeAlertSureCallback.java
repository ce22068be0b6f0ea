package com.jalroria.android.reportplugin.config.base;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

/**
 * Used for the message-only dialog, which has no cancel path here. The fields hold the old value
 * and then the new value.
 */
class ValueChangeAlertSureCallback extends DialogCallback {
    final ReportQuestionValueChangeLogic owner;
    final String value;
    final String key;
    final boolean flag;
    final ExtWidgetInterface widget;

    ValueChangeAlertSureCallback(ReportQuestionValueChangeLogic owner, String value, String key, boolean flag, ExtWidgetInterface _changeView) {
        this.owner = owner;
        this.value = value;
        this.key = key;
        this.flag =flag;
        this.widget = _changeView;
    }

    @Override
    public void execute() {
        this.owner.fragment.valueChangeLogic.valueChangeAlertOk(
                value, key,flag,widget);
    }
}
