/*
 * Receives the submitting dialog, the entered text and a TextView for messages.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

/**
 * 输入回调
 */
public interface InputCallback {
    void onInputSubmit(DialogFragment dialog, String content, TextView textView);
}
