/*
 * Confirm-dialog callback for a delete: on confirmation it runs the base action and then asks the
 * presenter to delete the held record, while cancel only defers to the base class.
 */
package app.operate;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

/**
 * 删除任务
 */
class DeleteConfirmTask extends DialogCallback {

    final OperatePresenter presenter;
    final TableValueDto dto;

    DeleteConfirmTask(OperatePresenter presenter, TableValueDto dto) {
        this.presenter = presenter;
        this.dto = dto;
    }

    @Override
    public void execute() {
        super.execute();
        presenter.deleteRecord(dto);
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
