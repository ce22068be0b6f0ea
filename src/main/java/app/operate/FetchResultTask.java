/*
 * Main-thread step that hands the string loaded by a FetchTask to the view's deleteTable method.
 */
package app.operate;

/**
 * 主线程回传加载结果
 */
class FetchResultTask implements Runnable {
    final FetchTask task;
    final String result;

    FetchResultTask(FetchTask task, final String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.presenter.view.deleteTable(result);
    }
}
