/*
 * Background step that resets a table's state with the given code, filler and time, requeries the
 * list for the presenter's current values, and posts that list to the main thread through
 * ListResultTask.
 */
package app.operate;

import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

/**
 * 更新列表
 */
class UpdateListTask implements Runnable {
    final OperatePresenter presenter;
    final String firstArg;
    final String secondArg;
    final String thirdArg;

    UpdateListTask(OperatePresenter presenter, String tbqkbm, String tbr, String tbsj) {
        this.presenter = presenter;
        this.firstArg = tbqkbm;
        this.secondArg = tbr;
        this.thirdArg = tbsj;
    }

    @Override
    public void run() {
        presenter.dataSource.updateRecord(firstArg, secondArg, thirdArg);

        // The query runs after the update, so the posted list reflects the reset state.
        List<TableValueDto> tableValues = presenter.dataSource.queryValues(presenter.currentValues);

        // 更新值
        presenter.getMainPoster().post(new ListResultTask(this, tableValues));
    }
}
