/*
 * Caches a list row's tag and message text views, found once when the row is inflated, and keeps a
 * reference to the adapter that created it.
 */
package com.jalroria.android.commonlibrary.log;

import android.view.View;
import android.widget.TextView;

import app.resource.ViewIdResources;

class ViewHolder
{
    TextView tagView;

    TextView messageView;

    final LogListAdapter adapter;

    public ViewHolder(LogListAdapter adapter, View view)
    {
        this.adapter = adapter;
        tagView = (TextView) view.findViewById(ViewIdResources.logTag);
        messageView = (TextView) view.findViewById(ViewIdResources.logMessage);
    }
}
