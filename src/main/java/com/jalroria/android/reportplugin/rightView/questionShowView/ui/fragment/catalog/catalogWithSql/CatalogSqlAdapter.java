/*
 * Shows SQL result rows as a checkbox list, one LinkedHashMap per row, and keeps each row's
 * selection as "true" or "false" text under the check key of that same map. The adapter inflates
 * and skins each row view and passes the row's map to the view holder. The view holder reads that
 * flag and writes it back, so the maps themselves carry the selection.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;
import com.jalroria.android.reportplugin.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CatalogSqlAdapter extends RecyclerView.Adapter<CatalogSqlViewHolder> {
    /**
     * setItems replaces this list with the caller's list and keeps the same map objects, so flag
     * writes land in the caller's maps.
     */
    private List<LinkedHashMap> items = new ArrayList<>();
    private LayoutInflater inflater;

    public CatalogSqlAdapter(Context context) {
        inflater = LayoutInflater.from(context);

    }
    @Override
    public CatalogSqlViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.report_add_catalog_sql_item, null);
        SkinManager.getInstance().applySkin(v);
        return new CatalogSqlViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CatalogSqlViewHolder holder, int position) {
        if (holder != null) {
            holder.itemView.setTag(position);
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<LinkedHashMap> items) {
        /* 初始全部为未选中 */
        for (LinkedHashMap map : items) {
            // Putting a new key into a LinkedHashMap appends it after the existing entries, so the
            // first three display columns keep their order. If the key is already there, it keeps
            // its place and only its value resets.
            map.put(TWO_DIMENSION_ADD.isCheck_key, "false");
        }
        this.items = items;
    }

    /** 设置全选或者全部不选 **/
    public void setAllChecked(boolean checked){
        // This writes only the maps; rows already on screen show the change after they are bound
        // again.
        for (LinkedHashMap map : items) {
            map.put(TWO_DIMENSION_ADD.isCheck_key, String.valueOf(checked));
        }
    }
}
