/*
 * Main-thread step that hands the result of SaveTask's existence check to the view's
 * setTransactional method.
 */
package app.operate;

/**
 * 保存
 */
class SaveResultTask implements Runnable {

    final SaveTask task;
    final boolean result;

    SaveResultTask(SaveTask task, boolean result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.presenter.view.setTransactional(result);
    }
}
