/*
 * Feeds a Spinner from a list of ContentValues rows. getView and getDropDownView inflate a row
 * once, keep a ContentValuesAdapterViewHolderImp in the view tag for recycled views, then let the
 * holder bind the row at that position. The list passed in is held by reference, so addItem and
 * removeAt also change the caller's list until setItems or removeAll replaces it. getValue and
 * setValue translate between the spinner's selection and the value stored under a given key.
 */
package com.jalroria.android.reportlibrary.widget.adapter.contentValues;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import com.jalroria.android.reportlibrary.widget.adapter.BaseSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.res2.LayoutRes;

public class ContentValuesAdapter extends BaseAdapter implements BaseSpinnerAdapter<ContentValuesAdapterViewHolderImp> {

    private Context mContext;
    private List<ContentValues> mItems; //数据源
    private LayoutInflater inflater;


    public ContentValuesAdapter(Context context, List<ContentValues> items) {
        super();
        mContext = context;
        mItems = items;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ContentValuesAdapterViewHolderImp holder = null;

        if (convertView == null) {
            try  {
                // A new view gets a fresh holder that looks up its child views once; keeping it in
                // the tag lets recycled views skip that lookup.
                holder = getViewHolder();
                convertView = getSpinnerLayout("");

                holder.convertView(convertView);
                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ContentValuesAdapterViewHolderImp) convertView.getTag();
        }

        // The false flag binds the closed, selected-item form; the drop-down path passes true.
        holder.convertItems(mContext, mItems, position, false, true);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        ContentValuesAdapterViewHolderImp holder = null;

        if (convertView == null) {
            try  {
                holder = getViewHolder();
                convertView = getDropDownSpinnerLayout("");
                holder.convertView(convertView);
                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ContentValuesAdapterViewHolderImp) convertView.getTag();
        }

        holder.convertItems(mContext, mItems, position, true, true);

        return convertView;
    }

    public void addItem(ContentValues mContentValues) {
        mItems.add(mContentValues);
    }

    /**
     * Replaces the list reference rather than its contents and redraws; later addItem calls go
     * into this new list.
     */
    public void setItems(List<ContentValues> mContentValues) {
        mItems = mContentValues;
        notifyDataSetChanged();
    }

    public void removeAll(){
        // A new ArrayList is assigned instead of clearing, so a list the caller passed in keeps
        // its rows.
        mItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Changes the list in place; the spinner picks this up when notifyDataSetChanged next runs, as
     * setItems and removeAll do.
     */
    public void removeAt(int position){
        mItems.remove(position);
    }

    public List<ContentValues> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getValue(Spinner spinner, String key) {

        // Returns the selected row's value under key, or null when nothing is selected or the row
        // has no such key.
        ContentValues selected= (ContentValues) spinner.getSelectedItem();
        if (selected!=null){
            return selected.get(key);
        }
        return null;
    }

    @Override
    public void setValue(Spinner spinner, String key, Object value) {

        // Scans rows in order and selects the first whose value under key equals value, without
        // animation; e.g. rows {code=A},{code=B} with value B select position 1. With no match the
        // selection becomes INVALID_POSITION (-1).
        for (int i=0;i<getCount();i++){
            Object item = ((ContentValues) getItem(i)).get(key);
            if (item!=null && item.equals(value)){
                spinner.setSelection(i,false);
                return;
            }
        }
        spinner.setSelection(AdapterView.INVALID_POSITION,false);
    }

    @Override
    public View getSpinnerLayout(String spinnerLayoutType) {
        // This and getDropDownSpinnerLayout inflate the same drop-down row layout with no parent,
        // so closed and open rows share one look.
        return inflater.inflate(LayoutRes.common_spinner_item_dropdown, null);
    }

    public View getDropDownSpinnerLayout(String spinnerLayoutType) {
        return inflater.inflate(LayoutRes.common_spinner_item_dropdown, null);
    }

    @Override
    public ContentValuesAdapterViewHolderImp getViewHolder() {
        return new ContentValuesAdapterViewHolderImp();
    }
}
