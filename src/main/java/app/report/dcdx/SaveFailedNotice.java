/*
 * Main-thread runnable for a BatchVerifyTask that shows a fixed hint on the view, if one exists.
 */
package app.report.dcdx;

class SaveFailedNotice implements Runnable {

    final BatchVerifyTask task;

    SaveFailedNotice(BatchVerifyTask task) {

        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.presenter.getView() != null) {
            this.task.presenter.getView().showHint("数据保存失败，停止审核");
        }
    }
}
