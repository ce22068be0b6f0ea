/*
 * Background step that asks the data source whether the given values are all finished, then posts
 * that boolean back to the main thread through SaveResultTask.
 */
package app.operate;

import android.content.ContentValues;

/**
 * 后台检查
 */
class SaveTask implements Runnable {
    final OperatePresenter presenter;
    final ContentValues values;

    SaveTask(OperatePresenter presenter, ContentValues currentValues) {
        this.presenter = presenter;
        this.values = currentValues;
    }

    @Override
    public void run() {

        boolean exist = presenter.dataSource.checkExists(values);

        // 更新值
        presenter.getMainPoster().post(new SaveResultTask(this, exist));
    }
}
