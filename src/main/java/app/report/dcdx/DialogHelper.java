/*
 * Adapts DcdxOperateLogic to this screen by supplying the Android UI pieces: confirm dialogs,
 * toasts and the edit dialog. The presenter, context and fragment manager are captured at
 * construction. The context is also handed to the base class through setContext so its own logic
 * can use it.
 */
package app.report.dcdx;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.text.Html;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.operateLibrary.view.dialog.BaseDcdxOperateEditDialog;
import com.jalroria.android.reportplugin.ui.dialog.DcdxEditDialogThis;

import app.report2.DcdxOperateLogic;

class DialogHelper extends DcdxOperateLogic {

    final ReportPresenter presenter;
    final Context context;
    final FragmentManager fragmentManager;

    DialogHelper(ReportPresenter presenter, Context context, FragmentManager fragmentManager) {

        this.presenter = presenter;
        this.context = context;
        this.fragmentManager = fragmentManager;
        setContext(context);
    }

    @Override
    protected AlertDialog getDialogSureOrCancel(String title, String text, DialogCallback dialogCallback) {
        // The title argument is not used: a fixed title is shown instead, and the text is parsed
        // as HTML so markup in it is rendered.
        return DialogStyler.showConfirm(context, "提示", Html.fromHtml(text), dialogCallback);
    }

    @Override
    protected void showToastForException(String message) {
        ToastUtils.showToast(context, message, 200);
    }

    @Override
    public BaseDcdxOperateEditDialog getDcdxOperateEditDialog() {
        // Returns a new dialog on each call, so no dialog instance is shared between edits.
        return new DcdxEditDialogThis();
    }

    @Override
    public void showEditDialog(BaseDcdxOperateEditDialog dialog) {
        // Shown under the base class TAG, the tag the fragment manager records it by.
        dialog.show(fragmentManager, BaseDcdxOperateEditDialog.TAG);
    }
}
