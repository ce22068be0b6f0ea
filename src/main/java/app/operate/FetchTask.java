/*
 * Background step that loads a value for its key through the data source, then posts the result to
 * the main thread through FetchResultTask.
 */
package app.operate;

/**
 * 后台加载数据
 */
class FetchTask implements Runnable {
    final OperatePresenter presenter;
    final String key;

    FetchTask(OperatePresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void run() {
        String value = presenter.dataSource.loadValue(key);
        presenter.getMainPoster().post(new FetchResultTask(this, value));
    }
}
