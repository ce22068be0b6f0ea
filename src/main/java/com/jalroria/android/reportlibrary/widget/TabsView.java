/*
 * Horizontal strip of equal-width text tabs built from strings. A click first updates selection
 * through setCurrentTab and then reports the tapped index to the optional listener, so the
 * listener already sees the new selection.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横向的一排标签，点击时选中该标签并回调其位置
 */
public class TabsView extends LinearLayout {

    private OnTabsItemClickListener onTabsItemClickListener;

    public TabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置标签的文字，每个文字一个标签，第一个为选中
     */
    public void setTabs(String... tabs) {
        // Old tabs are removed first, so a second call replaces the tabs rather than appending; an
        // empty argument list leaves the strip empty.
        removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            // A final copy is captured by the click handler, because the loop variable keeps
            // changing.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSelected(i == 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position, true);
                    if (onTabsItemClickListener != null) {
                        onTabsItemClickListener.onClick(v, position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab the same share; with three tabs each takes a
            // third.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * 选中第 position 个标签（其余取消）；selected 为 false 时只取消它的选中，不通知监听
     */
    public void setCurrentTab(int position, boolean selected) {
        // With selected true every other tab is cleared, so an index outside 0..count-1 clears all
        // tabs; with false only the given tab changes.
        for (int i = 0; i < getChildCount(); i++) {
            if (i == position) {
                getChildAt(i).setSelected(selected);
            } else if (selected) {
                getChildAt(i).setSelected(false);
            }
        }
    }

    public void setOnTabsItemClickListener(OnTabsItemClickListener onTabsItemClickListener) {
        this.onTabsItemClickListener = onTabsItemClickListener;
    }

    /**
     * 标签点击监听
     */
    public interface OnTabsItemClickListener {
        void onClick(View v, int position);
    }
}
