package com.jalroria.android.mireNorLibrary.view.sign;

import android.app.Dialog;
import android.view.View;

import org.apache.commons.lang3.StringUtils;

/** 预览，到照片显示Dialog中去 */
class PreviewClickListener implements View.OnClickListener {
    final ExtCustomSignViewEnter owner;

    PreviewClickListener(ExtCustomSignViewEnter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // The preview opens only when StringUtils.isNotEmpty accepts the path. The dialog receives the path
        // as it is at click time.
        if (StringUtils.isNotEmpty(owner.imagePath)) {
            Dialog mPhotoDialog = new SignPreviewDialog(owner, owner.activity, owner.imagePath);
            mPhotoDialog.show();
        }
    }
}
