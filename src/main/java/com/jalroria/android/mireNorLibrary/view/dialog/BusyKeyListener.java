/*
 * Key listener for the batch-check progress dialog that swallows Back and Home and shows a wait
 * toast instead, so those keys cannot close the spinner.
 */
package com.jalroria.android.mireNorLibrary.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jalroria.android.commonlibrary.widget.ToastUtils;

class BusyKeyListener implements DialogInterface.OnKeyListener {

    final BaseMireNorDialog dialog;

    BusyKeyListener(BaseMireNorDialog object) {
        dialog = object;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // Returning true consumes the key so the progress dialog is not cancelled; every other key
        // code returns false and passes on. The parameter dialog hides the field, so this.dialog
        // is used to reach the fragment's activity for the toast.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            flag = true;
        }
        if (flag) {
            // 提示
            ToastUtils.showToast(this.dialog.getActivity(), "正在进行套表审核，请稍后...", Toast.LENGTH_SHORT);
        }
        return flag;
    }
}
