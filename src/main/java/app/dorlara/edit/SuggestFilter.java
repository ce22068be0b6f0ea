/*
 * Autocomplete filter for a form item: it queries the form's dao by keyword and item code, fills
 * the adapter with the matches, and writes a chosen suggestion's value into the item. Each
 * published result first clears the item detail, so the item holds a value only after a suggestion
 * is picked.
 */
package app.dorlara.edit;

import android.content.ContentValues;

import app.report.model.OperateDisplay;
import listadapter.FilterableListAdapter;
import listadapter.KeyValueAutoCompleteView;
import listadapter.SuggestionFilter;

import java.text.MessageFormat;
import java.util.List;

class SuggestFilter extends SuggestionFilter {
    final DcdxEditFormBase owner;
    final OperateDisplay item;
    final FilterableListAdapter adapter;
    final KeyValueAutoCompleteView view;

    SuggestFilter(DcdxEditFormBase owner, OperateDisplay item,
                         FilterableListAdapter adapter,
                         KeyValueAutoCompleteView autoView) {
        this.owner = owner;
        this.item = item;
        this.adapter = adapter;
        this.view = autoView;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // With a null constraint the results stay empty with null values, so publishResults keeps
        // the current adapter items.
        if(constraint != null) {
            List<ContentValues> values = owner.dao
                .queryByKeyword(constraint.toString(), item.getCode());
            results.values = values;
            results.count = values.size();
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        item.setDetail("");
        owner.refreshLinkedAnswers(item.getTitle(), "", "");
        if(results.values != null) {
            List<ContentValues> filtered = (List<ContentValues>) results.values;
            adapter.setItems(filtered);
            // No matches clears the text and shows an error; three matches, for example, set the
            // hint 匹配项：3 项.
            if(filtered.isEmpty()) {
                view.setText(null);
                view.setError("没有匹配项");
            } else {
                view.setCompletionHint(MessageFormat.format("匹配项：{0} 项", filtered.size()));
            }
        }
    }

    @Override
    public CharSequence toDisplayString(Object object) {
        ContentValues values = (ContentValues) object;
        // Called for the chosen row: it copies key and value into the view, stores value as the
        // item detail and refreshes linked answers before returning the text to display.
        view.setKeyField(values.getAsString("key"));
        view.setValField(values.getAsString("value"));
        item.setDetail(values.getAsString("value"));
        owner.refreshLinkedAnswers(item.getTitle(), item.getDetail(), "");
        return values.getAsString("value");
    }
}
