/*
 * Positive-button handler for DialogHelper's confirmation dialog; on confirm it runs the operation
 * with the stored values, start type and title.
 */
package app.validation;

import android.app.Activity;
import android.content.ContentValues;

import app.callback.CustomDialogListener;
import app.report2.DcdxOperateLogic;

import com.jalroria.android.commonlibrary.widget.CustomDialog;

class ConfirmDialogCallback extends CustomDialogListener {
    final DialogHelper outer;
    final DcdxOperateLogic callback;
    final Activity activity;
    final ContentValues values;
    final String title;
    final String startType;

    ConfirmDialogCallback(DialogHelper outer, DcdxOperateLogic callback,
                                 Activity activity,
                                 ContentValues values,
                                 String startType, String title) {
        this.outer = outer;
        this.callback = callback;
        this.activity = activity;
        this.values = values;
        this.title = title;
        this.startType = startType;
    }

    @Override
    public void onPositiveClick(CustomDialog dialog) {
        // The base handling runs before the operation starts.
        super.onPositiveClick(dialog);
        DcdxOperateLogic action = this.callback;
        // Every caller shown passes a null callback, so on those paths the operation runs through
        // an OperateDialogFactory tied to this handler's activity.
        if (action == null) {
            action = new OperateDialogFactory(this);
        }
        action.doOperate(values, startType, title,
            new ContentValues(), null);
    }
}
