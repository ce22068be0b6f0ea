/*
 * Background step that starts the verify service with an intent built from currentValues, then
 * blocks in runBatchVerify until the preferences flag reports completion.
 */
package app.operate;

import android.content.Intent;

/**
 * 启动服务
 */
class StartServiceTask implements Runnable {
    final OperatePresenter presenter;

    StartServiceTask(OperatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        Intent intent = presenter.dataSource.buildVerifyIntent(presenter.currentValues);
        presenter.context.startService(intent);
        // 等待校验
        presenter.runBatchVerify();
    }
}
