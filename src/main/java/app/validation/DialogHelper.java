/*
 * Turns a permission result into an optional confirmation step. parseTitleAndType pulls a title
 * and a start type out of the directory name. showConfirmDialog shows a non-cancelable dialog that
 * runs the operation on confirm.
 */
package app.validation;

import android.app.Activity;
import android.content.ContentValues;

import app.report2.DcdxOperateLogic;

import com.jalroria.android.commonlibrary.db.DbConfig;
import com.jalroria.android.commonlibrary.widget.CustomDialog;

public class DialogHelper {
    public static DialogHelper instance;

    /**
     * Lazily creates one shared instance on first use.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    public ContentValues parseTitleAndType(DbConfig dbConfig) {
        String dirName = dbConfig.getDirName();
        if (dirName != null && dirName.contains("#")) {
            // The -1 limit keeps empty parts: 'Save#' gives title 'Save' and startType '', while
            // 'a#b#c' gives 'a' and 'b' and ignores the rest.
            String[] parts = dirName.split("#", -1);
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", parts[0]);
            contentValues.put("startType", parts[1]);
            return contentValues;
        }
        // Null means no confirmation is needed; it is returned for a null name or a name without
        // '#'.
        return null;
    }

    public void showConfirmDialog(Activity activity,
                                  ContentValues kv,
                                  final DcdxOperateLogic callback,
                                  final ContentValues values) {
        final String title = kv.getAsString("title");
        final String startType = kv.getAsString("startType");
        CustomDialog dialog = CustomDialog.newInstance("提示", title,
            "确定", "取消",
            new ConfirmDialogCallback(this, callback,
                activity, values,
                startType, title));
        dialog.setCancelable(false);
        dialog.show(activity.getFragmentManager(), CustomDialog.TAG);
    }
}
