/*
 * RecyclerView adapter that shows query result rows, each a LinkedHashMap, and reports a tapped
 * row to an ItemSelectCallback. onCreateViewHolder and onBindViewHolder hand off to createItemView
 * and bindItem. Every item view shares this adapter as its click listener, and bindItem stores the
 * row position in the view's tag so that onClick can look the row back up. The list changes only
 * through setItems, after which the caller calls notifyDataSetChanged.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ViewScreen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalroria.android.reportplugin.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ScreenAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<LinkedHashMap> items = new ArrayList<>();
    private ItemSelectCallback listener;

    public ScreenAdapter(Context context, ItemSelectCallback listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public ScreenItemViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.report_add_catalog_sql_item, null);
        view.setOnClickListener(ScreenAdapter.this);
        return new ScreenItemViewHolder(view);
    }

    public void bindItem(ScreenItemViewHolder holder, int position) {
        if (holder != null) {
            // The tag is set again on every bind because a recycled view moves between positions.
            holder.itemView.setTag(position);
            holder.bindData(items.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ScreenItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public void setItems(List<LinkedHashMap> items) {
        // Keeps the caller's list object itself, so later writes into that list show after a
        // refresh.
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        LinkedHashMap item = items.get(position);
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }
}
