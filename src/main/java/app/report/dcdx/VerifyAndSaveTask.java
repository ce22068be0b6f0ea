/*
 * Runnable that verifies the presenter's reportDto for blockId and requestCode.
 * VerifyAndSaveCallback receives the results and reads presenter and requestCode back from this
 * task.
 */
package app.report.dcdx;

class VerifyAndSaveTask implements Runnable {

    final ReportPresenter presenter;
    final int requestCode;
    final String blockId;

    VerifyAndSaveTask(ReportPresenter presenter, int requestCode, String blockId) {

        this.presenter = presenter;
        this.requestCode = requestCode;
        this.blockId = blockId;
    }

    @Override
    public void run() {
        new VerifyAndSaveCallback(this).doVerify(this.blockId, this.requestCode, this.presenter.reportDto);
    }
}
