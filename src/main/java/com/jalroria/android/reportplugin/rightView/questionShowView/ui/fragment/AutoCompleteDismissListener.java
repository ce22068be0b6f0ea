/*
 * When an auto-complete drop-down closes without a selection, puts back the saved value for the
 * field's record and moves the cursor to the end. The saved value is read either from the database
 * or from the view's own stored values.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.widget.AutoCompleteTextView;

import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.AdministrativeDao;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;

import org.apache.commons.lang3.StringUtils;

class AutoCompleteDismissListener implements AutoCompleteTextView.OnDismissListener {
    final AdministrativeDao administrativeDao;
    final ExtAutoCompleteTextView autoCompleteView;
    final String tableName;
    final String keyField;
    /**
     * Chooses the source of the restored value: true reads through AdministrativeDao via the
     * builder, false uses the view's getViewValue.
     */
    final boolean useDbLookup;
    final AbstractQuestionWidgetBuilder builder;

    AutoCompleteDismissListener(AbstractQuestionWidgetBuilder builder, ExtAutoCompleteTextView autoCompleteView, String tableName, String keyField, boolean useDbLookup, AdministrativeDao administrativeDao) {
        this.builder = builder;
        this.administrativeDao = administrativeDao;
        this.autoCompleteView = autoCompleteView;
        this.tableName = tableName;
        this.keyField = keyField;
        this.useDbLookup = useDbLookup;
    }
    public void onDismiss() {
        // Runs only if no item was clicked and the current text is not blank. Otherwise
        // the text is left as typed.
        if (!autoCompleteView.isOnItemtClick() && StringUtils.isNotBlank(autoCompleteView.getText())) {
            String saveRecordId = autoCompleteView.getRecordId();
            // The key joins the table name, the key field and the view's record id, so each record
            // row of the same field restores its own value.
            String key = CreateKeyUtil.createKey(tableName, keyField, saveRecordId);
            if (useDbLookup) {
                builder.restoreAutoCompleteValue(autoCompleteView, key, administrativeDao);
            } else {
                autoCompleteView.setValue(autoCompleteView.getViewValue(key));
            }

            // This runs after the restore so the cursor lands after the restored text, not after
            // the typed text.
            autoCompleteView.setSelection(autoCompleteView.getText().toString().length());
        }

    }
}
