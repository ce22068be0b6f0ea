/*
 * Pairs a FailType category with an optional Throwable cause, both held in final fields that are
 * set once in the constructor, and is handed to ImageLoadingListener.onLoadingFailed.
 * ImageLoaderUtil always builds it with a null cause: DECODING_ERROR for an empty path or a
 * missing file, and OUT_OF_MEMORY whenever decodeFile returns null. Callers must allow getCause to
 * return null.
 */
package com.jalroria.android.reportlibrary.utils.imageload;

/**
 * Description: 图片加载失败时返还给开发工程师
 */
public class FailReason {

    private final FailType type;
    private final Throwable cause;

    /**
     * 图片加载失败时返还给开发工程师 异因接口
     *
     * @param type
     * @param cause
     */
    public FailReason(final FailType type, final Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    /**
     * 图片加载失败的类型枚举
     */
    public static enum FailType {

        /**
         * 数据流异常
         */
        IO_ERROR,

        /**
         * 图片加载用于错误异常
         */
        DECODING_ERROR,

        /**
         * 用于对于网络权限不足而无法加载的异常
         */
        NETWORK_DENIED,

        /**
         * 图片校验                         OOM异常
         */
        OUT_OF_MEMORY,

        /**
         * 未知错误
         */
        UNKNOWN
    }

    /**
     * 获取失败类型
     *
     * @return
     */
    public FailType getType() {
        return type;
    }

    /**
     * 获取异常原因
     *
     * @return
     */
    public Throwable getCause() {
        return cause;
    }
}
