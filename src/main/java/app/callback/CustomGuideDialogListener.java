package app.callback;

import com.jalroria.android.commonlibrary.guide.CustomGuideDialog;

/**
 * 点击监听，默认点击即关闭对话框
 */
public abstract class CustomGuideDialogListener {
    /**
     * dialog dismiss
     *
     * @param dialog 对话框
     */
    public void onGuideDone(CustomGuideDialog dialog) {
        // Overriding this without calling super keeps the guide dialog open.
        dialog.dismiss();
    }


}
