/*
 * Grid click handler for CustomNumberKey. It toasts the tapped key and passes that key's text to
 * the dialog's NumberSelectListener; the dialog stays open.
 */
package com.jalroria.android.reportplugin.ui.customView.numKey;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalroria.android.commonlibrary.widget.ToastUtils;

class NumberKeyItemClickListener implements AdapterView.OnItemClickListener {

    final CustomNumberKey dialog;

    NumberKeyItemClickListener(CustomNumberKey dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The toast shows the key that is sent, e.g. "X" at position 10.
        ToastUtils.showToast(dialog.getActivity(), "您点击了" + dialog.adapter.getItem(position), Toast.LENGTH_SHORT);
        // Sends String.valueOf of the adapter item, for example "7" at position 7. The callback
        // must already be set through setCallback.
        dialog.callback.onNumberSelected(String.valueOf(dialog.adapter.getItem(position)));
    }
}
