/*
 * A Filter whose filtering yields null and publishes nothing. convert returns the "key" string of
 * a ContentValues item, and other item types throw ClassCastException.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import android.content.ContentValues;
import android.widget.Filter;

public class AutoCompleteFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        return null;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

    }

    public CharSequence convert(Object o) {
        return ((ContentValues) o).getAsString("key");
    }

}
