/*
 * VerifyLogic subclass used by VerifyErrorTask. It forwards openBlockView to the main thread as an
 * OpenBlockViewNotifier, and the content and errorType arguments are not passed on.
 */
package app.report.dcdx;

import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportStaticState;

class VerifyLogicCallback extends VerifyLogic {
    final VerifyErrorTask task;

    VerifyLogicCallback(VerifyErrorTask task) {
        this.task = task;
    }

    @Override
    public void openBlockView(final String currentBlockObjectName, final String currentBlockId, final String imei, final CharSequence content, String errorType) {
        task.presenter.getMainThread().execute(new OpenBlockViewNotifier(this, currentBlockObjectName, currentBlockId, imei));
    }

    @Override
    public void setDispatchTouchEvent(boolean verifyResult) {
        // Writes the result straight into a static flag on the calling thread, so the value is
        // shared process-wide rather than kept per presenter.
        ReportStaticState.autoSaveEnabled = verifyResult;
    }
}
