/*
 * Backs a ListView with a list of log entries, showing each entry's tag and message in a row and
 * reusing row views through a ViewHolder stored as each view's tag.
 */
package com.jalroria.android.commonlibrary.log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.res.Layout;

import com.jalroria.android.commonlibrary.util.ViewFontManager;

import java.util.List;

public class LogListAdapter extends BaseAdapter
{

    private Context context;

    private List<LogEntry> logs;

    public LogListAdapter(Context context, List<LogEntry> al)
    {
        this.context = context;
        this.logs = al;
    }

    @Override
    public int getCount()
    {
        return logs.size();
    }

    public LogEntry getEntry(int position)
    {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A recycled row already carries its holder, so findViewById runs once per inflated row,
        // not on each bind.
        if (convertView == null)
        {
            // Passing parent with attachToRoot false gives the row layout params suited to the
            // list without adding the row to it.
            convertView = LayoutInflater.from(context).inflate(Layout.log_listview_item, parent, false);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tagView.setText(getEntry(position).getTag());
        holder.messageView.setText(getEntry(position).getMessage());
        // Fonts are applied on every bind, recycled rows included, before the row is returned.
        ViewFontManager.getInstance().applyTitleFont(holder.tagView, context);
        ViewFontManager.getInstance().applyMessageFont(holder.messageView, context);
        return convertView;
    }

    @Override
    public Object getItem(int position)
    {
        return getEntry(position);
    }

}
