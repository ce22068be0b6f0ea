package app.report.dcdx;

import com.jalroria.android.reportlibrary.config.ReportLogicDealType;

/**
 * Shows the save-failure text on the save item, but only while a view is attached.
 */
class SaveFailedNotifier implements Runnable {
    final SaveAndUpdateTask task;

    SaveFailedNotifier(SaveAndUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.presenter.getView() != null) {
            task.presenter.getView().setItemText(ReportLogicDealType.TASK_TYPE_report_save, "保存数据失败");
        }
    }
}
