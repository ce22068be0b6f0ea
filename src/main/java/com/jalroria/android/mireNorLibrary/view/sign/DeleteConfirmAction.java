/*
 * Confirm step of deleting a signature: removes the image file if one exists, tells the optional
 * data handler, then clears the widget with setValue("").
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

import com.jalroria.android.commonlibrary.widget.DialogCallback;

class DeleteConfirmAction extends DialogCallback {

    final DeleteButtonClickListener deleteListener;

    DeleteConfirmAction(DeleteButtonClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void execute() {
        if (StringUtils.isNotBlank(deleteListener.owner.imagePath) && new File(deleteListener.owner.imagePath).exists()) {
            new File(deleteListener.owner.imagePath).delete();
        }
        // onDeleted runs before setValue, so a listener reading the widget's value still sees the
        // old path.
        if (deleteListener.owner.dataHandler != null) {
            deleteListener.owner.dataHandler.onDeleted();
        }
        deleteListener.owner.setValue("");
    }
}
