/*
 * An InputFilter that never alters input: filter always returns null, so every typed or pasted
 * character is kept.
 */
package com.jalroria.android.commonlibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 通用输入过滤：输入内容原样保留。
 */
public class CommonInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 返回 null 表示接受原输入
        return null;
    }
}
