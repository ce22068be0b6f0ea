/*
 * Contract for a spinner adapter tied to one holder type, building layouts and reading or writing
 * values by a spinner type string.
 */
package com.jalroria.android.reportlibrary.widget.adapter;

import android.view.View;
import android.widget.Spinner;

public interface BaseSpinnerAdapter<T extends BaseAdapterViewHolder> {

    T getViewHolder();

    View getSpinnerLayout(String spinnerType);

    Object getValue(Spinner mSpinner, String spinnerType);

    void setValue(Spinner mSpinner, String spinnerType, Object object);
}
