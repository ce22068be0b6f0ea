/*
 * Filters drop-down suggestions for an auto-complete field against the first entry of the block's
 * two-dimension data. performFiltering builds the match list, and publishResults hands it to the
 * adapter. An empty match clears the field and sets an error; otherwise the completion hint shows
 * the number of matches.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Filter;

import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.adapter.contentValues.ContentValuesFilterAdapter;
import com.jalroria.android.reportplugin.R;

import java.text.MessageFormat;
import java.util.List;

/**
 * 下拉框过滤器
 */
class AutoCompleteFilter extends Filter {

    final TwoDimensionBlockView owner;
    final ContentValuesFilterAdapter adapter;
    final ExtAutoCompleteTextView view;
    final Context context;
    final String hintFormat;

    AutoCompleteFilter(TwoDimensionBlockView owner, ContentValuesFilterAdapter adapter, ExtAutoCompleteTextView view, Context context, String hintFormat) {
        this.owner = owner;
        this.adapter = adapter;
        this.view = view;
        this.context = context;
        this.hintFormat = hintFormat;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null constraint leaves values null, and publishResults then changes nothing.
        if (constraint != null) {
            // Only the first entry of getData() is searched, so the data list must be non-empty or
            // get(0) throws.
            List<ContentValues> list = owner.twoDimensionLogic.getFilterValue(constraint, owner.twoDimensionLogic.getData().get(0));
            results.values = list;
            results.count = list.size();
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Null values mean nothing was filtered, so the adapter keeps its old items.
        if (results.values != null) {
            List<ContentValues> newValues = (List<ContentValues>) results.values;
            adapter.setItems(newValues);
            if (newValues.isEmpty()) {
                view.setText(null);
                view.setError(context.getString(R.string.report_autocomplete_wrong));
            } else {
                // hintFormat receives the match count as argument {0}; for example, a pattern "{0}
                // items" with 3 matches gives "3 items".
                view.setCompletionHint(MessageFormat.format(hintFormat, newValues.size()));
            }
        }
    }
}
