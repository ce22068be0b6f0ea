/*
 * Applies a saved signature on the thread that built the owner: only what=1 is handled, reading
 * IMAGE_FILE_PATH from the Bundle and passing it to setValue.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class SignImageHandler extends Handler {
    final ExtCustomSignViewEnter owner;

    SignImageHandler(ExtCustomSignViewEnter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Bundle bd = (Bundle) msg.obj;
            owner.setValue(bd.getString("IMAGE_FILE_PATH"));
        }
        super.handleMessage(msg);
    }
}
