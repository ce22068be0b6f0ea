/*
 * Saves the drawing pad's bitmap as a quality-100 JPEG named prefix_suffix_column.jpg in signDir,
 * then reports the outcome to the widget's handler.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import java.io.File;

import app.display.BitmapUtils;

import com.jalroria.android.commonlibrary.widget.DialogStyler;

/** 将当前签名画板中的画面进行保存，并回调 */
class SaveSignClickListener implements View.OnClickListener {
    final SignDrawDialog dialog;

    SaveSignClickListener(SignDrawDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // hasDrawn stays false until the finger has moved, so an untouched pad only shows a notice
        // and the dialog stays open.
        if (!dialog.drawView.hasDrawn()) {
            DialogStyler.showMessage(dialog.context, "提示", "未进行手写签名，请签名后再进行保存操作！");
            return;
        }
        Bitmap bitmap = dialog.drawView.getBigmap();

        File dir = new File(ExtCustomSignViewEnter.signDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fileName = dialog.owner.fileKeyPrefix + "_" + dialog.owner.fileKeySuffix + "_" + dialog.owner.getColumnName() + ".jpg";
        dialog.savedPath = dir + File.separator + fileName;
        boolean isSave = BitmapUtils.saveBitmapAsJpeg(dialog.savedPath, bitmap, 100);
        // On success the listener hears of the save before setValue runs, since that waits for the
        // what=1 message; failure sends what=0, which SignImageHandler ignores.
        if (isSave) {
            Bundle bd = new Bundle();
            bd.putString("IMAGE_FILE_PATH", dialog.savedPath);
            dialog.owner.currentValue = dialog.savedPath;
            if (dialog.owner.dataHandler != null) {
                dialog.owner.dataHandler.onSaved(dialog.savedPath);
            }
            Message.obtain(dialog.handler, 1, bd).sendToTarget();
        } else {
            Message.obtain(dialog.handler, 0).sendToTarget();
        }
        // Whether or not the write worked, editing is cleared and the dialog closes.
        dialog.owner.editing = false;
        dialog.dismiss();
    }
}
