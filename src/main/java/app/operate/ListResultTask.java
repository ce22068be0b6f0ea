/*
 * Main-thread step that passes the list built by UpdateListTask to the view's saveTableValues
 * method.
 */
package app.operate;

import java.util.List;

/**
 * 更新列表结果
 */
class ListResultTask implements Runnable {
    final UpdateListTask task;
    final List list;

    ListResultTask(UpdateListTask task, List list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        task.presenter.view.saveTableValues(list);
    }
}
