/*
 * Supplies auto-complete suggestions by querying an administrative table through
 * AdministrativeDao, with a where clause built from the field's rule data, and then fills the
 * drop-down adapter. performFiltering runs off the UI thread and publishResults runs on it. Both
 * bracket the work with messages to uiHandler so a progress indicator can be shown and hidden. The
 * results size the drop-down and set a count hint, or they clear the field and show an error when
 * nothing matched.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Filter;

import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.AdministrativeDao;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AutoCompleteDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.adapter.contentValues.ContentValuesFilterAdapter;
import com.jalroria.android.reportplugin.R;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import org.apache.commons.lang3.StringUtils;

import java.text.MessageFormat;
import java.util.List;

class AutoCompleteFilter extends Filter {
    final Handler uiHandler;
    final AutoCompleteDTO autoCompleteDTO;
    final ReportWriteDataDTO writeDataDTO;
    final ExtAutoCompleteTextView autoCompleteView;
    final AdministrativeDao administrativeDao;
    final String tableName;
    final String keyField;
    final String valueField;
    final String whereField;
    /**
     * Shared with the view's drop-down; publishResults replaces its items on each completed filter
     * pass.
     */
    final ContentValuesFilterAdapter itemAdapter;
    /**
     * A MessageFormat pattern whose {0} receives the number of matches.
     */
    final String hintFormat;
    final AbstractQuestionWidgetBuilder builder;

    AutoCompleteFilter(AbstractQuestionWidgetBuilder builder, Handler uiHandler, AutoCompleteDTO autoCompleteDTO, ExtAutoCompleteTextView autoCompleteView, ReportWriteDataDTO writeDataDTO, AdministrativeDao administrativeDao, String tableName, String keyField, String valueField, String whereField, ContentValuesFilterAdapter itemAdapter, String hintFormat) {
        this.builder = builder;
        this.uiHandler = uiHandler;
        this.autoCompleteDTO = autoCompleteDTO;
        this.autoCompleteView = autoCompleteView;
        this.writeDataDTO = writeDataDTO;
        this.administrativeDao = administrativeDao;
        this.tableName = tableName;
        this.keyField = keyField;
        this.valueField = valueField;
        this.whereField = whereField;
        this.itemAdapter = itemAdapter;
        this.hintFormat = hintFormat;
    }
    /**
     * Runs on the filter's worker thread. Messages to uiHandler are delivered on that handler's
     * own looper. what=View.VISIBLE marks the start and what=View.INVISIBLE the end.
     */
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        Message.obtain(uiHandler, View.VISIBLE).sendToTarget();
        Filter.FilterResults results = new Filter.FilterResults();
        // A null constraint leaves values null, so publishResults skips the adapter and only sends
        // what=View.INVISIBLE.
        if (constraint != null) {
            // If the rule is empty, an empty string is used instead.
            String replaceWhereData = StringUtils.isEmpty(autoCompleteDTO.getReplaceWhereData()) ? "" : autoCompleteDTO.getReplaceWhereData();
            // Static state on PDA_CJ_PZ is set here from values the builder derives from the
            // replace rule, the current record id and the written data. This happens right before
            // the where text is passed through getSqlString.
            PDA_CJ_PZ.setOtherData(builder.buildValuesFromRule(replaceWhereData, autoCompleteView.getRecordId(), writeDataDTO));
            String whereData = StringUtils.isEmpty(autoCompleteDTO.getWhere()) ? "" : autoCompleteDTO.getWhere();
            whereData = PDA_CJ_PZ.getSqlString(whereData, VerifyAndSkipCommonDTO.getInstance());
            // The typed text and whereField go into the query alongside the expanded where clause,
            // and the size of the result list becomes the count.
            List<ContentValues> items = administrativeDao.queryFromDMB2ContentValues(tableName, keyField, valueField, whereData, constraint.toString(), whereField);
            results.values = items;
            results.count = items.size();
        }

        return results;
    }
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        if (results.values != null) {
            List items = (List) results.values;
            itemAdapter.setItems(items);
            // More than ten items caps the list at five twelfths of the screen height; a 1920
            // pixel screen gives 5*1920/12 = 800. Otherwise -2, the LayoutParams WRAP_CONTENT
            // value, fits the list to its content.
            if (items.size() > 10) {
                int height = builder.context.getResources().getDisplayMetrics().heightPixels;
                autoCompleteView.setDropDownHeight(5 * height / 12);
            } else {
                autoCompleteView.setDropDownHeight(-2);
            }

            if (items.isEmpty()) {
                // When nothing matches, the typed text is cleared so no unmatched value stays in
                // the field, and an error message is set.
                autoCompleteView.setText((CharSequence) null);
                autoCompleteView.setError(builder.context.getString(R.string.report_autocomplete_wrong));
            } else {
                // With a pattern such as "{0} found" and 3 items, the hint reads "3 found".
                autoCompleteView.setCompletionHint(MessageFormat.format(hintFormat, new Object[]{Integer.valueOf(items.size())}));
            }
        }

        // This is sent even when values is null, so the indicator shown at the start is hidden
        // again.
        Message.obtain(uiHandler, View.INVISIBLE).sendToTarget();
    }
}
