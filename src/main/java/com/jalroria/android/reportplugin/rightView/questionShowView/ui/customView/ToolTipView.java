/*
 * TextView styled as a tooltip bubble, with padding from the dp_5 dimension, a card background and
 * red text; ToolTipRelativeLayout adds it and dismiss removes it.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalroria.android.reportplugin.R;

/**
 * Description:    提示气泡，由 ToolTipRelativeLayout.showToolTipForView 加入，dismiss 时移除
 */
public class ToolTipView extends TextView {

    public ToolTipView(Context context) {
        super(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.common_card_with_shadow_bg);
        setTextColor(context.getResources().getColor(R.color.red_color));
    }

    /**
     * 从所在布局移除；已移除时不做任何事
     */
    public void dismiss() {
        // After removal the parent is null, so a second dismiss finds no ViewGroup and does
        // nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
