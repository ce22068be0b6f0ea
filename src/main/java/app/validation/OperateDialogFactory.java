/*
 * Supplies the Android pieces DcdxOperateLogic needs, all tied to the activity of the confirmation
 * handler that created it: confirm dialogs, toasts and the edit dialog.
 */
package app.validation;

import android.app.AlertDialog;
import android.text.Html;

import app.report2.DcdxOperateLogic;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.operateLibrary.view.dialog.BaseDcdxOperateEditDialog;
import com.jalroria.android.operateLibrary.view.dialog.DcdxOperateEditDialog;

class OperateDialogFactory extends DcdxOperateLogic {
    final ConfirmDialogCallback outer;

    OperateDialogFactory(ConfirmDialogCallback callback) {
        this.outer = callback;
    }

    @Override
    protected AlertDialog getDialogSureOrCancel(String title, String msg,
                                                DialogCallback callback) {
        // The message is rendered as HTML, so any markup in it is shown formatted rather than as
        // text.
        return DialogStyler.showConfirm(outer.activity, "提示",
            Html.fromHtml(msg), callback);
    }

    @Override
    protected void showToastForException(String msg) {
        ToastUtils.showToast(outer.activity, msg,
            200);
    }

    @Override
    public BaseDcdxOperateEditDialog getDcdxOperateEditDialog() {
        return new DcdxOperateEditDialog();
    }

    @Override
    public void showEditDialog(BaseDcdxOperateEditDialog dialog) {
        // Shown through the activity's fragment manager under the dialog's own tag.
        dialog.show(outer.activity.getFragmentManager(),
            BaseDcdxOperateEditDialog.TAG);
    }
}
