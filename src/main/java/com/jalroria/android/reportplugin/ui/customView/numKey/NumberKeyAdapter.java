/*
 * Grid adapter for a fixed keypad: the ten digits, then "X" and "不详", with each position used as
 * its item ID. Each view is inflated once and reused through a NumberKeyViewHolder kept in its
 * tag. Every bind reapplies the skin and sets the key text from the list.
 */
package com.jalroria.android.reportplugin.ui.customView.numKey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportplugin.R;

import java.util.Arrays;
import java.util.List;

public class NumberKeyAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private List<String> items;

    public NumberKeyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initItems();
    }

    private void initItems() {
        // Twelve entries: position 10 is "X" and position 11 is "不详", and the click listener
        // passes them on unchanged.
        String[] strings = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "不详"};
        items = Arrays.asList(strings);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Exceptions during inflating or binding are printed, not rethrown.
        try {
            if (convertView == null) {
                view = inflater.inflate(R.layout.custom_num_key_item, null, false);
                NumberKeyViewHolder holder = new NumberKeyViewHolder();
                holder.convertView(view);
                view.setTag(holder);
            } else {
                view = convertView;
            }
            NumberKeyViewHolder holder = (NumberKeyViewHolder) view.getTag();
            // The skin is reapplied on every bind, recycled views included, so each key follows
            // the current skin.
            SkinManager.getInstance().applySkin(view);
            holder.bindItem(context, items, position, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
