/*
 * Base presenter that holds its view weakly and runs log writes off the calling thread. attachView
 * and detachView bracket the view's lifetime. getView returns null before attach, after detach, or
 * once the view has been collected, so callers must check it. The worker and main-thread executors
 * come from AbstractReportThread.
 */
package com.jalroria.android.reportlibrary.config.base;

import com.jalroria.android.commonlibrary.db.LogDbWriter;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.thread.AbstractReportThread;
import com.jalroria.android.reportlibrary.config.thread.MainThreadInterface;
import com.jalroria.android.reportlibrary.config.thread.WorkThreadInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends BaseUpdateView> extends AbstractReportThread{

    protected Reference<T> updateView;

    public BasePresenter(WorkThreadInterface workThread, MainThreadInterface mainThread) {
        super(workThread, mainThread);
    }

    public void attachView(T iview) {
        updateView = new WeakReference<>(iview);
    }

    public T getView() {
        return updateView != null ? updateView.get() : null;
    }

    public void detachView() {
        if(updateView != null) {
            updateView.clear();
            updateView = null;
        }
    }

    /**
     * Returns at once, and the row is written later on a worker thread under
     * Constants.logHjMarkTag. Its order relative to other queued tasks therefore depends on the
     * pool, and the same holds for saveLog.
     */
    public void saveHjLog(final String hjOperateType, final String msg) {
        getWorkThread().run(new Runnable() {
            @Override
            public void run() {
                LogDbWriter.logSimpleOperation(Constants.logHjMarkTag, hjOperateType, msg);
            }
        });
    }

    public void saveLog(final String type, final boolean result, final String faultReason, final String message) {
        getWorkThread().run(new Runnable() {
            @Override
            public void run() {
                LogDbWriter.logOperationResult(Constants.logHjMarkTag, type, result, faultReason, message);
            }
        });
    }
}
