/*
 * Main-thread runnable that shows the title text from a failed dcdx data load as a message,
 * reaching the view through callback.task.presenter.
 */
package app.report.dcdx;

class InitDcdxFailNotice implements Runnable {

    final InitDcdxDataCallback callback;
    final String titleTxt;

    InitDcdxFailNotice(InitDcdxDataCallback callback, String titleTxt) {

        this.callback = callback;
        this.titleTxt = titleTxt;
    }

    @Override
    public void run() {
        if (this.callback.task.presenter.getView() != null) {
            this.callback.task.presenter.getView().showMessage(titleTxt);
        }
    }
}
