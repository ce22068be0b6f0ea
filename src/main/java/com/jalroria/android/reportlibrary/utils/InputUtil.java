/*
 * Hides or shows the soft keyboard through the system InputMethodManager. The Window overload
 * picks a view from the window and hands it to the View overload, which hides the keyboard for
 * that view's window token. A null argument makes each method return without doing anything.
 */
package com.jalroria.android.reportlibrary.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class InputUtil {

    /**
     * 隐藏控件所在窗口的软键盘
     */
    public static void inputMethod(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏窗口的软键盘（取当前获得焦点的控件，没有时取窗口的根视图）
     */
    public static void inputMethod(Context context, Window window) {
        if (window == null) {
            return;
        }
        View view = window.getCurrentFocus();
        if (view == null) {
            // The decor view belongs to the same window, so its token still identifies the window
            // even when no view has focus.
            view = window.getDecorView();
        }
        inputMethod(view, context);
    }

    /**
     * 为控件弹出软键盘
     */
    public static void showSoftInputMethod(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
