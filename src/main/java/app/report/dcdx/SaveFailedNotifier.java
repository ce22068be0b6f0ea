package app.report.dcdx;

/**
 * Shows the save-failure text on item 4098, but only while a view is attached.
 */
class SaveFailedNotifier implements Runnable {
    final SaveAndUpdateTask presenter;

    SaveFailedNotifier(SaveAndUpdateTask presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.presenter.getView() != null) {
            presenter.presenter.getView().setItemText(4098, "保存数据失败");
        }
    }
}
