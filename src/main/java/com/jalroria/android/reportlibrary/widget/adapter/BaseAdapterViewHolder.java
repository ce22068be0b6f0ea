/*
 * Base for holders that bind one adapter row. convertView looks up and caches the row's child
 * views once, when the row is created, and subclasses then fill them in convertItems for a given
 * position, with isDrop telling a drop-down row from the closed spinner row.
 */
package com.jalroria.android.reportlibrary.widget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;

import app.res2.ViewIds;

public abstract class BaseAdapterViewHolder<T> {

    protected LinearLayout main_layout;
    protected TextView mKey;
    protected TextView mConn;
    protected TextView mValue;
    protected ImageView mIcon;
    protected View mLine;
    public abstract void convertItems(Context context, T data_list, int position, boolean isDrop,boolean changed) throws JSONException;

    /**
     * Each cast assumes the id maps to the listed widget type, and an id absent from the row
     * leaves its field null.
     */
    public void convertView(View v){
        main_layout = (LinearLayout)v.findViewById(ViewIds.change_report_spinner_item_layout);
        mKey = (TextView)v.findViewById(ViewIds.spinner_item_key);
        mConn = (TextView)v.findViewById(ViewIds.spinner_item_connect);
        mValue = (TextView)v.findViewById(ViewIds.spinner_item_value);
        mIcon = (ImageView)v.findViewById(ViewIds.spinner_item_icon);
        mLine = v.findViewById(ViewIds.spinner_item_icon_line);
    }
}
