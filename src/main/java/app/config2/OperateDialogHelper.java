/*
 * Binds the inherited operate logic to Android UI. It supplies a fresh edit dialog, shows that
 * dialog through the stored FragmentManager, builds confirm dialogs and shows toasts, all using
 * the inherited mContext. OperatePresenter creates a new instance for each status submit, so no
 * dialog state carries over between operations.
 */
package app.config2;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;

import app.report2.DcdxOperateLogic;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.operateLibrary.view.dialog.BaseDcdxOperateEditDialog;
import com.jalroria.android.operateLibrary.view.dialog.DcdxOperateEditDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 配置通用dialog
 */
public class OperateDialogHelper extends DcdxOperateLogic {

    DcdxOperateEditDialog dcdxOperateEditDialog;
    FragmentManager fragmentManager;

    /**
     * Stores the context in the inherited mContext field. OperatePresenter passes a null manager
     * only on the path that calls doOperateWithoutCallbackAndEdit.
     */
    public OperateDialogHelper(Context mContext, FragmentManager fragmentManager){
        this.mContext = mContext;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Leaves both mContext and fragmentManager unset.
     */
    public OperateDialogHelper(){

    }

    @Override
    public DcdxOperateEditDialog getDcdxOperateEditDialog() {
        // Returns a new dialog on every call.
        return new DcdxOperateEditDialog();
    }

    @Override
    public void showEditDialog(BaseDcdxOperateEditDialog dcdxOperateEditDialog) {
        // Shows the dialog through the fragmentManager given at construction; the parameter
        // shadows the field of the same name.
        dcdxOperateEditDialog.show(fragmentManager, DcdxOperateEditDialog.TAG);
    }

    @Override
    protected AlertDialog getDialogSureOrCancel(String title, String message, DialogCallback callback) {
        return DialogStyler.showConfirm(mContext, title, message, callback);
    }

    @Override
    protected void showToastForException(String message) {
        // A toast appears only when StringUtils.isNotBlank accepts the message; 2 is passed to ToastUtils
        // unchanged.
        if(StringUtils.isNotBlank(message)) {
           ToastUtils.showToast(mContext, message, 2);
        }
    }

}
