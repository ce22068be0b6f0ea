package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

/**
 * Copies source fields into target fields within the current record.
 */
class CopyValuesTask extends DialogCallback {
    final ConfirmClickListener clickListener;

    CopyValuesTask(ConfirmClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void execute() {
        // Each entry needs an "@", and values must be at least as long as keys.
        for(int i = 0; i < clickListener.keys.length; ++i) {
            String key = clickListener.keys[i];
            String tableName = key.split("@")[0];
            String fieldName = key.split("@")[1];
            String ck_value = clickListener.values[i];
            String ck_tableName = ck_value.split("@")[0];
            String ck_fieldName = ck_value.split("@")[1];
            // Source and target both use the same record id, so "T1@A" to "T2@B" copies T1.A of
            // this record into T2.B.
            String recordId = clickListener.writeDataDTO.getDcdxxtm();
            String ckRecordId = clickListener.writeDataDTO.getDcdxxtm();
            String value = clickListener.writeDataDTO.getValue(tableName, fieldName, recordId);
            ExtWidgetInterface ckWidget = (ExtWidgetInterface) clickListener.builder.getWidgets().get(CreateKeyUtil.createKey(ck_tableName, ck_fieldName, recordId));
            // A target on screen is updated through its widget. Otherwise the value is written
            // straight into writeDataDTO.
            if (ckWidget != null) {
                ckWidget.setValue(value);
            } else {
                clickListener.writeDataDTO.putValue(ck_tableName, ck_fieldName, ckRecordId, value);
            }
        }

    }
}
