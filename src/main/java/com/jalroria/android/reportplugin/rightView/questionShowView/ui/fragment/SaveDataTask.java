/*
 * Runs when the user confirms a save. It copies the current value of each configured
 * "table@column" into PDA_CJ_PZ, builds SQL from the parent's template, runs it and takes the
 * first result row. Each result column is then written to the matching on-screen widget, or into
 * the write data when no widget shows that column.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.Iterator;

class SaveDataTask extends DialogCallback {
    final ConfirmSaveClickListener parent;

    SaveDataTask(ConfirmSaveClickListener parent) {
        this.parent = parent;
    }

    public void execute() {
        int i = 0;
        // 每个键的格式为 表名@字段名
        while (i < this.parent.keys.length) {
            String key = this.parent.keys[i];
            // A key without "@" makes split return a single element, and index 1 then throws
            // ArrayIndexOutOfBoundsException.
            String tableName = key.split("@")[0];
            String columnName = key.split("@")[1];
            // Input values are read under the write data's own record id, while results below are
            // stored under parent.recordId.
            String recordID = this.parent.writeData.getDcdxxtm();
            String value = this.parent.writeData.getValue(tableName, columnName, recordID);
            PDA_CJ_PZ.setOtherData(columnName, value);
            i += 1;
        }
        String sql = PDA_CJ_PZ.getSqlString(this.parent.sql, VerifyAndSkipCommonDTO.getInstance());
        ContentValues values = AppDatabase.getInstance().queryFirstRow(sql, null);
        Iterator<String> iterator = values.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Widget keys are built from the question's table, the result column name and the
            // record id, in the same form CreateKeyUtil uses elsewhere.
            ExtWidgetInterface view = this.parent.builder.getWidgets().get(CreateKeyUtil.createKey(this.parent.question.getWlbMc(), key, this.parent.recordId));
            String keyValue = values.getAsString(key);
            if (view != null) {
                view.setValue(keyValue);
            } else {
                // Columns with no visible widget are still saved into the write data, so they are
                // kept even though nothing displays them.
                this.parent.writeData.putValue(this.parent.question.getWlbMc(), key, this.parent.recordId, keyValue);
            }
        }

    }
}
