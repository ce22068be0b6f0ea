package com.jalroria.android.commonlibrary.widget;

import android.app.AlertDialog;

/**
 * Every hook is an empty default, so a subclass overrides only the buttons it uses.
 */
public abstract class DialogCallback {

    /**
     * 确定执行的方法回调。
     * <p>
     * 会在执行该方法后，关闭AlertDialog。
     * </p>
     */
    public void execute() {
    }

    /**
     * 取消执行的方法回调。
     * <p>
     * 会在执行该方法后，关闭AlertDialog。
     * </p>
     */
    public void cancel() {
    }

    /**
     * 点击执行的方法回调。
     * <p>
     * 会在执行该方法后，关闭AlertDialog。
     * </p>
     */
    public void custom() {
    }

    /**
     * 确定执行的方法回调。
     * <p>
     * 不会关闭AlertDialog。
     * </p>
     */
    public void executeUnDismiss(AlertDialog dialog) {
    }

    /**
     * 点击执行的方法回调。
     * <p>
     * 不会关闭AlertDialog。
     * </p>
     */
    public void customUnDismiss(AlertDialog dialog) {
    }

}
