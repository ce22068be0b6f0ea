/*
 * Single-method contract for handing a Runnable to background execution, implemented by
 * WorkThreadImp.
 */
package com.jalroria.android.reportlibrary.config.thread;

/**
 *  工作线程接口
 */
public interface WorkThreadInterface {
    void run(Runnable runnable);
}
