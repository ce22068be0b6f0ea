/*
 * Adds Filterable to ContentValuesAdapter without a filter of its own: getFilter returns whatever
 * Filter was last given to setFilter, and null before any.
 */
package com.jalroria.android.reportlibrary.widget.adapter.contentValues;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.List;

public class ContentValuesFilterAdapter extends ContentValuesAdapter implements Filterable{
    private Filter mFilter;

    public ContentValuesFilterAdapter(Context context, List<ContentValues> items) {
        super(context, items);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public void setFilter(Filter filter) {
        this.mFilter = filter;
    }
}
