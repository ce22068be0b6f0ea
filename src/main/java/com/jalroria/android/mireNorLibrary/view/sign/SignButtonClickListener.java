/*
 * Opens the signature drawing dialog from the sign button, gated by signable and a 500 ms tap
 * debounce.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

import com.jalroria.android.commonlibrary.widget.ToastUtils;

/** 签名 */
class SignButtonClickListener implements View.OnClickListener {
    final ExtCustomSignViewEnter owner;

    SignButtonClickListener(ExtCustomSignViewEnter owner) {
        this.owner = owner;
    }

    /** 不允许签名时提示；否则打开签名对话框，500毫秒内忽略重复点击 */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (!owner.signable) {
            ToastUtils.showToastDefault(owner.context, "请在完成全部报表填写后，再进行签名操作。");
        } else if (owner.signAllowed) {
            owner.signAllowed = false;
            if (owner.isEnabled()) {
                Dialog dialog = new SignDrawDialog(owner, owner.activity, owner.handler);
                dialog.show();
            }
            // The reset is posted even when the widget is disabled, so signAllowed always returns
            // to true.
            owner.signButton.postDelayed(new ResetSignAllowedRunnable(this), 500);
        }
    }
}
