/*
 * VerifyLogic subclass used for batch verification. Instead of broadcasting, it reads the
 * BATCHVERIFY_KEY boolean from the intent and stores it through
 * ReportService.saveBatchVerifyResult.
 */
package com.jalroria.android.reportplugin.service;

import android.content.Intent;

import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;

class BatchVerifyLogic extends VerifyLogic {

    final BatchVerifyRunnable runnable;

    BatchVerifyLogic(BatchVerifyRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void sendBroadcast(Intent broadcast) {
        // A missing BATCHVERIFY_KEY extra falls back to true.
        runnable.service.saveBatchVerifyResult(broadcast.getBooleanExtra("BATCHVERIFY_KEY", true));
    }
}
