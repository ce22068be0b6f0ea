package app.callback;

import com.jalroria.android.commonlibrary.widget.CustomDialog;

/**
 * 点击监听，默认点击即关闭对话框
 */
public abstract class CustomDialogListener {
    /**
     * dialog dismiss
     *
     * @param dialog 对话框
     */
    public void onPositiveClick(CustomDialog dialog) {
        // Every button dismisses the dialog by default; overriding a callback without calling
        // super leaves the dialog open.
        dialog.dismiss();
    }

    /**
     * dialog dismiss
     *
     * @param dialog 对话框
     */
    public void onNegativeClick(CustomDialog dialog) {
        dialog.dismiss();
    }

    /**
     * dialog dismiss
     *
     * @param dialog 对话框
     */
    public void onNeutralClick(CustomDialog dialog) {
        dialog.dismiss();
    }


}
