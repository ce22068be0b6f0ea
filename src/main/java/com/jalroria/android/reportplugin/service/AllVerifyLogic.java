/*
 * VerifyLogic subclass used by AllVerifyRunnable. It routes broadcasts sent through sendBroadcast
 * to the owning ReportService's Application, so app-wide receivers get the full-verify results.
 */
package com.jalroria.android.reportplugin.service;

import android.content.Intent;

import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;

class AllVerifyLogic extends VerifyLogic {

    final AllVerifyRunnable runnable;

    AllVerifyLogic(AllVerifyRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void sendBroadcast(Intent broadcast) {
        runnable.service.getApplication().sendBroadcast(broadcast);
    }
}
