/*
 * Root layout that hosts tooltip bubbles: showToolTipForView creates a ToolTipView, places it
 * under the anchor view through margins and adds it as a child. The caller keeps the returned
 * bubble to remove it later.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Description:    题目页的根布局，提示气泡 ToolTipView 显示在它上面，位置对齐到所指的控件下方
 */
public class ToolTipRelativeLayout extends RelativeLayout {

    public ToolTipRelativeLayout(Context context) {
        super(context);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在 view 下方显示提示文字，返回气泡以便之后 dismiss
     */
    public ToolTipView showToolTipForView(String text, View view) {
        ToolTipView toolTipView = new ToolTipView(getContext());
        toolTipView.setText(text);
        // 控件与本布局在屏幕上的位置差即气泡的位置
        int[] viewLocation = new int[2];
        int[] layoutLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(layoutLocation);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Screen positions are subtracted so the margins are relative to this layout. Example:
        // anchor at (100, 300), layout at (0, 50) and anchor height 40 give leftMargin 100 and
        // topMargin 290.
        params.leftMargin = viewLocation[0] - layoutLocation[0];
        params.topMargin = viewLocation[1] - layoutLocation[1] + view.getHeight();
        addView(toolTipView, params);
        return toolTipView;
    }
}
