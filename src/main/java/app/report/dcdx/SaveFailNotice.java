/*
 * Main-thread runnable for a failed save; it sets the item text for the task's requestCode to the
 * failure title, if a view exists.
 */
package app.report.dcdx;

class SaveFailNotice implements Runnable {

    final SaveCallback callback;
    final String title;

    SaveFailNotice(SaveCallback callback, String title) {

        this.callback = callback;
        this.title = title;
    }

    @Override
    public void run() {
        if (this.callback.task.presenter.getView() != null) {
            this.callback.task.presenter.getView().setItemText(this.callback.task.requestCode, title);
        }
    }
}
