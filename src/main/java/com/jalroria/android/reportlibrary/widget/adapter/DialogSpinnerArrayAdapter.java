/*
 * Adapts a list of strings to a spinner, with one layout for the closed spinner and another for
 * the drop-down. Each row is inflated once, skinned, and tagged with a fresh
 * DialogSpinnerArrayAdapterViewHolderImp, then reused after that. The holder writes the string at
 * the position into the row.
 */
package com.jalroria.android.reportlibrary.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;

import java.util.List;

import app.res2.LayoutRes;

public class DialogSpinnerArrayAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> list_data;

    public DialogSpinnerArrayAdapter(Context cxt, List<String> data) {
        this.context = cxt;
        inflater = LayoutInflater.from(cxt);
        this.list_data = data;
    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        try {
            return list_data.get(position);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogSpinnerArrayAdapterViewHolderImp adapterViewHolder = null;
        View v = convertView;
        try{
            // A null convertView means there is no row to recycle: inflate one with no parent,
            // skin it, and tag it with its holder so later calls can skip the view lookups.
            if (v == null) {
                v = inflater.inflate(LayoutRes.common_spinner_item_no_key, null);
                SkinManager.getInstance().applySkin(v);
                adapterViewHolder = getViewHolder();
                adapterViewHolder.convertView(v);
                v.setTag(adapterViewHolder);
            } else {
                adapterViewHolder = (DialogSpinnerArrayAdapterViewHolderImp) v.getTag();
            }
        }catch (Exception e){
            e.printStackTrace();
            return v;
        }

        try{
            // isDrop is false for the closed spinner row; a binding error is only logged, and the
            // row is still returned.
            adapterViewHolder.convertItems(context, list_data, position, false, true);
        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DialogSpinnerArrayAdapterViewHolderImp adapterViewHolder = null;
        View v = convertView;
        try{
            if (v == null) {
                v = inflater.inflate(LayoutRes.common_spinner_item_dropdown_no_key, null);
                SkinManager.getInstance().applySkin(v);
                adapterViewHolder = getViewHolder();
                adapterViewHolder.convertView(v);
                v.setTag(adapterViewHolder);
            } else {
                adapterViewHolder = (DialogSpinnerArrayAdapterViewHolderImp) v.getTag();
            }
        }catch (Exception e){
            e.printStackTrace();
            return v;
        }

        try{
            // Same flow as getView, but with the drop-down layout and isDrop set to true.
            adapterViewHolder.convertItems(context, list_data, position, true, true);
        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }

    public DialogSpinnerArrayAdapterViewHolderImp getViewHolder(){
        return new DialogSpinnerArrayAdapterViewHolderImp();
    }
}
