/*
 * Gives image loading one shared pair of execution targets. asynkLoad hands work to a
 * WorkThreadImp for background I/O, and mianLoad posts work to a Handler bound to the main Looper
 * so the work can touch views. ImageLoaderUtil decodes through asynkLoad and reports results
 * through mianLoad. The instance comes from getInstance, and closeThreads calls cancle on the
 * shared executor.
 */
package com.jalroria.android.reportlibrary.utils.imageload;

import android.os.Handler;
import android.os.Looper;

import com.jalroria.android.reportlibrary.config.thread.WorkThreadImp;

/**
 * Description:  封装一个线程池
 */
public class ThreadImageConfig {

    private static ThreadImageConfig imageConfig = null;

    private WorkThreadImp threadExecutor = null;

    private Handler handler = null;

    private ThreadImageConfig() {
        threadExecutor = new WorkThreadImp();
        // Binding to Looper.getMainLooper makes posted runnables run on the main thread, whichever
        // thread creates this object.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Description:单例模式获取本类对象
     *
     * @return
     */
    public static ThreadImageConfig getInstance() {
        if (imageConfig == null) {
            imageConfig = new ThreadImageConfig();
        }
        return imageConfig;
    }

    /**
     * Description: 主线程委托
     *
     * @param runnable
     */
    public void mianLoad(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Description:异步线程引入，进行IO操作
     *
     * @param runnable
     */
    public void asynkLoad(Runnable runnable) {
        threadExecutor.run(runnable);
    }

    /**
     * Description:关闭线程执行器
     */
    public void closeThreads() {
        threadExecutor.cancle();
    }
}
