/*
 * Copies each source field named in the listener's keys into the matching target field named in
 * values, within the current record of the written data.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

class CopyValuesTask extends DialogCallback {
    final ConfirmClickListener clickListener;

    CopyValuesTask(ConfirmClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void execute() {
        for(int i = 0; i < clickListener.keys.length; ++i) {
            String key = clickListener.keys[i];
            // Each key is split on "@" into a table and a field; a key without "@" makes index 1
            // throw.
            String tableName = key.split("@")[0];
            String fieldName = key.split("@")[1];
            String targetKey = clickListener.values[i];
            String targetTableName = targetKey.split("@")[0];
            String targetFieldName = targetKey.split("@")[1];
            String recordId = clickListener.writeDataDTO.getDcdxxtm();
            String targetRecordId = clickListener.writeDataDTO.getDcdxxtm();
            String value = clickListener.writeDataDTO.getValue(tableName, fieldName, recordId);
            // A target shown on screen is set through its widget so the view updates; otherwise
            // the value goes straight into the written data. For example, keys[0] "A@x" with
            // values[0] "B@y" copies A.x into B.y.
            ExtWidgetInterface targetWidget = clickListener.builder.getWidgets().get(CreateKeyUtil.createKey(targetTableName, targetFieldName, recordId));
            if (targetWidget != null) {
                targetWidget.setValue(value);
            } else {
                clickListener.writeDataDTO.putValue(targetTableName, targetFieldName, targetRecordId, value);
            }
        }

    }
}
