/*
 * Toggles the checked flag in the tapped row's Bundle, refreshes the list, and shows the tapped
 * item's name in the dialog's filename view. In single-select mode every item is unchecked first.
 * Tapping an unchecked row therefore leaves it as the only checked one, and tapping the checked
 * row leaves none checked.
 */
package com.jalroria.android.commonlibrary.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class FileListItemClickListener implements AdapterView.OnItemClickListener {
    
    final FileListDialog dialog;
    
    FileListItemClickListener(FileListDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = this.dialog.adapter.getItem(position);
        // The old state is read before the reset loop, so the toggle is based on the state before
        // this tap.
        boolean originalCheck = bundle.getBoolean(FileListItemView.KEY_CHECKED, false);
        // 单选
        if (!this.dialog.multiSelect) {
            for (Bundle tmpBundle : this.dialog.adapter.getItems()) {
                tmpBundle.putBoolean(FileListItemView.KEY_CHECKED, false);
            }
        }
        bundle.putBoolean(FileListItemView.KEY_CHECKED, !originalCheck);
        ((BaseAdapter)parent.getAdapter()).notifyDataSetInvalidated();
        // The name is shown even when this tap has just unchecked the row.
        this.dialog.filenameView.setVisibility(View.VISIBLE);
        this.dialog.filenameView.setText("当前选择备份包："
                                           + bundle.getString(FileListItemView.KEY_NAME));
    }
    
}
