/*
 * Task that ReportService.batchVerify starts on a new thread; it runs batch verification over the
 * start intent's extras Bundle.
 */
package com.jalroria.android.reportplugin.service;

import android.os.Bundle;

class BatchVerifyRunnable implements Runnable {

    final ReportService service;
    final Bundle bundle;

    BatchVerifyRunnable(ReportService service, Bundle bundle) {
        this.service = service;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            new BatchVerifyLogic(this).dealBatchVerify(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed run is stored as false, so the result keys are still written when
            // verification throws.
            service.saveBatchVerifyResult(false);
        }
        return;
    }
}
