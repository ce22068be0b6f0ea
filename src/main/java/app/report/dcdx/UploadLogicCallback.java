/*
 * Passes UploadLogic's results back to the UI. Verification errors, upload success and upload
 * failure each become a notifier posted to the presenter's main thread. The Handler goes straight
 * to UploadLogic's constructor, and the task field lets each notifier reach the presenter.
 */
package app.report.dcdx;

import android.os.Handler;

import com.jalroria.android.reportlibrary.singleUpload.logic.UploadLogic;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

class UploadLogicCallback extends UploadLogic {
    final UploadTask task;

    UploadLogicCallback(UploadTask task, Handler handler) {
        super(handler);
        this.task = task;
    }

    @Override
    public void verifySuccess(final List<CwxxDTO> cwdwList) {
        task.presenter.getMainThread().execute(new VerifySuccessNotifier(this, cwdwList));
    }

    @Override
    public void uploadSuccess() {
        task.presenter.getMainThread().execute(new UploadSuccessNotifier(this));
    }

    @Override
    public void uploadFailed(final String content) {
        task.presenter.getMainThread().execute(new UploadFailedNotifier(this, content));
    }
}
