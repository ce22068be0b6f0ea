/*
 * Main-thread runnable posted when the presenter's cache cannot be prepared; it shows a fixed
 * title on the view.
 */
package app.report.dcdx;

class SystemLoadErrorNotice implements Runnable {

    final InitDcdxDataTask task;

    SystemLoadErrorNotice(InitDcdxDataTask task) {

        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.presenter.getView() != null) {
            this.task.presenter.getView().showTitle("系统数据加载异常，请关闭程序后重新登录系统！");
        }
    }
}
