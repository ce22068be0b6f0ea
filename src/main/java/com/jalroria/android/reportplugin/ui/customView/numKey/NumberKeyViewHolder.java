/*
 * View holder for one keypad cell. convertView caches the key TextView once per inflated view, and
 * bindItem sets its text to the string at the given position.
 */
package com.jalroria.android.reportplugin.ui.customView.numKey;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.widget.adapter.BaseAdapterViewHolder;
import com.jalroria.android.reportplugin.R;

import java.util.List;

public class NumberKeyViewHolder extends BaseAdapterViewHolder {

    private TextView keyText;

    @Override
    public void convertItems(Context context, Object items, int position, boolean isSelected, boolean enabled) {
        bindItem(context, (List<String>) items, position, isSelected, enabled);
    }

    @Override
    public void convertView(View view) {
        keyText = view.findViewById(R.id.custom_key_item);
    }

    public void bindItem(Context context, List<String> values, int position, boolean isChecked, boolean enabled) {
        // position must lie inside values, or get throws.
        String contents = values.get(position);
        keyText.setText(contents);
    }
}
