/*
 * Main-thread Runnable queued by VerifyLogicCallback.openBlockView that asks the view to add an
 * item for the reported block. Besides the block name, id and imei, it passes the CwxxDTO held by
 * the VerifyErrorTask behind the callback.
 */
package app.report.dcdx;

class OpenBlockViewNotifier implements Runnable {
    final VerifyLogicCallback callback;
    final String currentBlockObjectName;
    final String imei;
    final String currentBlockId;

    OpenBlockViewNotifier(VerifyLogicCallback callback, String currentBlockObjectName, String currentBlockId, String imei) {
        this.callback = callback;
        this.currentBlockObjectName = currentBlockObjectName;
        this.currentBlockId = currentBlockId;
        this.imei = imei;
    }

    @Override
    public void run() {
        if (callback.task.presenter.getView() != null) {
            callback.task.presenter.getView().addCwxxItem(currentBlockObjectName, currentBlockId, imei, callback.task.dto);
        }
    }
}
