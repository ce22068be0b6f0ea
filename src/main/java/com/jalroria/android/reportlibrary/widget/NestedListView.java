package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NestedListView extends ListView {

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with the largest possible height so the list shows all items when nested
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is MAX_VALUE >> 2 because a MeasureSpec keeps its mode in the top two bits; a
        // larger size would overwrite the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
