/*
 * Work-thread Runnable queued by ReportPresenter.uploadReport. It builds an UploadLogicCallback
 * around itself and runs the upload for the stored position. The upload uses the presenter's
 * reportDto, the session helper, the Constants shared preferences and the default shared
 * preferences. Results come back through the callback as main-thread notifiers.
 */
package app.report.dcdx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.singleUpload.logic.UploadLogic;

import app.session.SessionManager;

class UploadTask implements Runnable {
    final ReportPresenter presenter;
    final Handler handler;
    final Context context;
    /**
     * List index passed unchanged to UploadLogic.
     */
    final int position;
    final SessionManager helper;

    UploadTask(ReportPresenter presenter, Handler handler, Context context, int position, SessionManager helper) {
        this.presenter = presenter;
        this.handler = handler;
        this.context = context;
        this.position = position;
        this.helper = helper;
    }

    @Override
    public void run() {
        UploadLogic uploadLogic = new UploadLogicCallback(this, handler);
        SharedPreferences sp = Constants.getSharedPreferences(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        uploadLogic.uploadLogic(position, presenter.reportDto, helper, sp, preferences);
    }
}
