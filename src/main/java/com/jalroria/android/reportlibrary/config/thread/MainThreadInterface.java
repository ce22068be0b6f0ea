/*
 * Single-method contract through which presenters hand over a Runnable for execution.
 */
package com.jalroria.android.reportlibrary.config.thread;

/**
 *  主线程接口
 */
public interface MainThreadInterface {

    void execute(Runnable runnable);

}
