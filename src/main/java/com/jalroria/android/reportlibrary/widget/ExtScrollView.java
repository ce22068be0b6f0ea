/*
 * ScrollView that forwards each scroll change to an optional listener, passing only the new
 * vertical offset; horizontal and old positions go only to the superclass.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听纵向滚动位置的ScrollView（平面表的浮动标题据此显示）
 */
public class ExtScrollView extends ScrollView {

    private onExtScrollerListener onExtScrollerListener;

    public ExtScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExtScrollerListener(onExtScrollerListener onExtScrollerListener) {
        this.onExtScrollerListener = onExtScrollerListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so its own scroll handling is complete before the listener
        // reacts.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onExtScrollerListener != null) {
            onExtScrollerListener.onExtScrollerChanged(t);
        }
    }

    /**
     * 滚动监听
     */
    public interface onExtScrollerListener {
        void onExtScrollerChanged(int scrollY);
    }
}
