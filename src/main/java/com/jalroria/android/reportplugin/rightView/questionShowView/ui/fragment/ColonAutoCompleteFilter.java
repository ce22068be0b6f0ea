/*
 * Supplies auto-complete suggestions from an administrative table where the typed text may carry a
 * code, then a colon and a label; only the part before the first colon is queried. It signals
 * start and end to uiHandler for a progress indicator. The query runs in performFiltering off the
 * UI thread, and publishResults updates the adapter. When nothing matches, it restores the field's
 * saved value instead of clearing it and shows an error.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Filter;

import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.AdministrativeDao;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.adapter.contentValues.ContentValuesFilterAdapter;
import com.jalroria.android.reportplugin.R;

import java.text.MessageFormat;
import java.util.List;

class ColonAutoCompleteFilter extends Filter {
    final Handler uiHandler;
    final AdministrativeDao administrativeDao;
    final String tableName;
    final String keyField;
    final String valueField;
    final String whereField;
    final ContentValuesFilterAdapter itemAdapter;
    final ExtAutoCompleteTextView autoCompleteView;
    /**
     * recordKeyPart and fieldKeyPart are the first two parts of the restore key, and the view's
     * record id is the third.
     */
    final String recordKeyPart;
    final String fieldKeyPart;
    final boolean useDbLookup;
    final String hintFormat;
    final AbstractQuestionWidgetBuilder builder;

    ColonAutoCompleteFilter(AbstractQuestionWidgetBuilder builder, Handler uiHandler, AdministrativeDao administrativeDao, String tableName, String keyField, String valueField, String whereField, ContentValuesFilterAdapter itemAdapter, ExtAutoCompleteTextView autoCompleteView, String recordKeyPart, String fieldKeyPart, boolean useDbLookup, String hintFormat) {
        this.builder = builder;
        this.uiHandler = uiHandler;
        this.administrativeDao = administrativeDao;
        this.tableName = tableName;
        this.keyField = keyField;
        this.valueField = valueField;
        this.whereField = whereField;
        this.itemAdapter = itemAdapter;
        this.autoCompleteView = autoCompleteView;
        this.recordKeyPart = recordKeyPart;
        this.fieldKeyPart = fieldKeyPart;
        this.useDbLookup = useDbLookup;
        this.hintFormat = hintFormat;
    }
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        Message.obtain(uiHandler, View.VISIBLE).sendToTarget();
        Filter.FilterResults results = new Filter.FilterResults();
        if (constraint != null) {
            String constraintStr = constraint.toString();
            String whereStr = constraintStr;
            if (constraintStr.contains(":")) {
                // For example "A01:Name" queries with "A01"; text with no colon is used whole.
                whereStr = constraintStr.split(":")[0];
            }

            // This query overload takes no extra where clause, only whereField and the code part.
            List<ContentValues> items = administrativeDao.queryFromDMB2ContentValues(tableName, keyField, valueField, whereField, whereStr);
            results.values = items;
            results.count = items.size();
        }

        return results;
    }
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        if (results.values != null) {
            List items = (List) results.values;
            itemAdapter.setItems(items);
            if (items.isEmpty()) {
                String saveRecordId = autoCompleteView.getRecordId();
                // Restoring the saved value puts the last stored entry back, so unmatched typed
                // text does not stay in the field. useDbLookup picks where the value is read from.
                String key = CreateKeyUtil.createKey(recordKeyPart, fieldKeyPart, saveRecordId);
                if (useDbLookup) {
                    builder.restoreAutoCompleteValue(autoCompleteView, key, administrativeDao);
                } else {
                    autoCompleteView.setValue(autoCompleteView.getViewValue(key));
                }

                autoCompleteView.setSelection(autoCompleteView.getText().toString().length());
                autoCompleteView.setError(builder.context.getString(R.string.report_autocomplete_wrong));
            } else {
                // The drop-down height is not adjusted here, only the count hint is set; a pattern
                // "{0}" with 7 items gives "7".
                autoCompleteView.setCompletionHint(MessageFormat.format(hintFormat, new Object[]{Integer.valueOf(items.size())}));
            }
        }

        Message.obtain(uiHandler, View.INVISIBLE).sendToTarget();
    }
}
