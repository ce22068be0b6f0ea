package com.jalroria.android.reportplugin.config.base;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

/**
 * value holds the old value and key the new value, in the order valueChangeAlert passes them.
 */
class ValueChangeAlertOkCallback extends DialogCallback {
    final ReportQuestionValueChangeLogic owner;
    final String value;
    final String key;
    final boolean flag;
    final ExtWidgetInterface widget;

    ValueChangeAlertOkCallback(ReportQuestionValueChangeLogic owner, String value, String key, boolean flag, ExtWidgetInterface _changeView) {
        this.owner = owner;
        this.value = value;
        this.key = key;
        this.flag = flag;
        this.widget = _changeView;
    }

    @Override
    public void execute() {
        this.owner.fragment.valueChangeLogic.valueChangeAlertOk(
                value, key,flag,widget);
    }

    @Override
    public void cancel() {
        // Cancel puts the old value back and re-arms the skip alert for the next edit.
        this.widget.setOldValue(value,false);
        this.widget.setNeedSkipAlert(true);
    }
}
