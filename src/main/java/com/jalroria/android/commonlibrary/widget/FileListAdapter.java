/*
 * Shows a list of Bundles in an AdapterView and hands the display of each row to a ListItemView
 * subclass created by reflection. For a new row, getView creates a ListItemView, inflates its
 * layout, lets it bind its views and stores it in the row's tag. A recycled row reuses the
 * ListItemView from its tag, and every row is then filled by bindItem with this adapter and the
 * position.
 */
package com.jalroria.android.commonlibrary.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 文件列表适配器：每一项是一个 Bundle，由 itemViewClass 指定的 ListItemView 负责显示。
 */
public class FileListAdapter extends BaseAdapter {

    private List<Bundle> items;

    private Context context;

    private Class<? extends ListItemView> itemViewClass;

    public FileListAdapter(List<Bundle> items, Context context, Class<? extends ListItemView> itemViewClass) {
        this.items = items;
        this.context = context;
        this.itemViewClass = itemViewClass;
    }

    /**
     * 返回适配器持有的列表本身（不是副本），对其中 Bundle 的修改会反映到列表中。
     */
    public List<Bundle> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Bundle getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView itemView;
        // 没有可复用的行时，新建Item视图并保存在tag中
        if (convertView == null) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure is rethrown
                // unchecked with the class name.
                itemView = itemViewClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("无法创建列表项视图：" + itemViewClass.getName(), e);
            }
            convertView = LayoutInflater.from(context).inflate(itemView.getLayoutId(), parent, false);
            itemView.bindViews(convertView);
            convertView.setTag(itemView);
        } else {
            itemView = (ListItemView) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so a recycled row keeps its old content wherever
        // bindItem does not set it.
        itemView.bindItem(this, position);
        return convertView;
    }
}
