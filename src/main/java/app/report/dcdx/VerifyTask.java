/*
 * Runnable that verifies the presenter's reportDto at the presenter's position with an empty block
 * id. VerifyCallback later reads blockId from this task.
 */
package app.report.dcdx;

class VerifyTask implements Runnable {

    final ReportPresenter presenter;
    final String blockId;

    VerifyTask(ReportPresenter presenter, String blockId) {

        this.presenter = presenter;
        this.blockId = blockId;
    }

    @Override
    public void run() {
        new VerifyCallback(this).doVerify("", this.presenter.position, this.presenter.reportDto);
    }
}
