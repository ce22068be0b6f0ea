/*
 * Task that ReportService.verifyAll starts on a new thread; it runs the full verification through
 * AllVerifyLogic.
 */
package com.jalroria.android.reportplugin.service;

class AllVerifyRunnable implements Runnable {

    final ReportService service;

    AllVerifyRunnable(ReportService service) {
        this.service = service;
    }

    @Override
    public void run() {
        new AllVerifyLogic(this).allVerify();
        return;
    }
}
