package app.callback;

import com.jalroria.android.commonlibrary.widget.CustomDialogV4;

/**
 * 点击监听，默认点击即关闭对话框
 */
public abstract class CustomDialogV4Listener {
    /**
     * dialog dismiss
     *
     * @param dialog 对话框
     */
    public void onPositiveClick(CustomDialogV4 dialog) {
        // Every button closes the dialog through close() by default; overriding without calling
        // super leaves it open.
        dialog.close();
    }

    /**
     * dialog dismiss
     *
     * @param dialog 对话框
     */
    public void onNegativeClick(CustomDialogV4 dialog) {
        dialog.close();
    }

    /**
     * dialog dismiss
     *
     * @param dialog 对话框
     */
    public void onNeutralClick(CustomDialogV4 dialog) {
        dialog.close();
    }


}
