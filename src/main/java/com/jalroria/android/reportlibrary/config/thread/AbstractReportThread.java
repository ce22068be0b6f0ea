/*
 * Holds the worker and main-thread executors that subclasses such as BasePresenter use to dispatch
 * work; both are fixed at construction.
 */
package com.jalroria.android.reportlibrary.config.thread;

public abstract class AbstractReportThread {

    private WorkThreadInterface workThread;
    private MainThreadInterface mainThread;

    public AbstractReportThread(WorkThreadInterface workThread, MainThreadInterface mainThread) {
        this.workThread = workThread;
        this.mainThread = mainThread;
    }

    public WorkThreadInterface getWorkThread() {
        return workThread;
    }

    public MainThreadInterface getMainThread() {
        return mainThread;
    }
}
