/*
 * Handles the widget's delete button: while the widget is enabled it asks for confirmation, and
 * confirming runs DeleteConfirmAction.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import android.app.Dialog;
import android.view.View;

import com.jalroria.android.commonlibrary.widget.DialogStyler;

class DeleteButtonClickListener implements View.OnClickListener {

    final ExtCustomSignViewEnter owner;

    DeleteButtonClickListener(ExtCustomSignViewEnter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isEnabled()) {
            // 删除图片
            Dialog dialog = DialogStyler.showConfirm(owner.activity, "提示", "是否要删除当前签名？", new DeleteConfirmAction(
                    this));
            // Tapping outside does not dismiss the prompt, so only its own buttons can end it.
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
