/*
 * Handles taps on the floating catalog header. It turns the arrow according to the catalog's
 * current visibility, then replays a click on the selected title view, so the floating header acts
 * like a tap on that title.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalroria.android.commonlibrary.widget.RotationAnimations;
import com.jalroria.android.reportplugin.R;

/**
 * 点击箭头，模拟使用的是目录的点击事件
 */
class FloatArrowClickListener implements View.OnClickListener {

    final FloatTitleScrollListener parent;
    final ImageView arrow;

    FloatArrowClickListener(FloatTitleScrollListener parent, ImageView arrow) {
        this.parent = parent;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        // The tag on the selected title holds the catalog's layout; the arrow turns back if that
        // layout is visible now, and forward otherwise, before the replayed click.
        if (((LinearLayout) parent.owner.selectedTitleView.getTag(R.id.two_dimension_catalog_question_tag)).getVisibility() == View.VISIBLE) {
            RotationAnimations.rotateBack(arrow);
        } else {
            RotationAnimations.rotateForward(arrow);
        }
        parent.owner.selectedTitleView.callOnClick();
    }
}
