/*
 * A GridView that measures itself tall enough for all its rows, so it shows everything without
 * scrolling when placed inside a scrolling parent.
 */
package com.jalroria.android.reportlibrary.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context) {
        super(context);
    }

    /**
      * 设置不滚动
      */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A MeasureSpec keeps its size in the low 30 bits, so MAX_VALUE >> 2 is the largest size that
    // fits there.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
