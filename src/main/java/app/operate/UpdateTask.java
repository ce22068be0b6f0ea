/*
 * Background step that passes its four strings, in the order received, to updateRecordFields. It
 * posts nothing back, so callers get no signal when it completes.
 */
package app.operate;

/**
 * 保存更新
 */
class UpdateTask implements Runnable {
    final OperatePresenter presenter;
    final String firstArg;
    final String secondArg;
    final String thirdArg;
    final String fourthArg;

    UpdateTask(OperatePresenter presenter, String firstArg, String secondArg, String thirdArg, String fourthArg) {
        this.presenter = presenter;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public void run() {
        presenter.dataSource.updateRecordFields(firstArg,
                secondArg, thirdArg, fourthArg);
    }
}
