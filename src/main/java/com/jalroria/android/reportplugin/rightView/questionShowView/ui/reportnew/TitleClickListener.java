/*
 * Click handler for a two-dimension catalog title. It rotates the arrow icon according to whether
 * the title's question block is visible, then hands the click to
 * TwoDimensionTitleManager.onTitleClick.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalroria.android.commonlibrary.widget.RotationAnimations;
import com.jalroria.android.reportplugin.R;

class TitleClickListener implements View.OnClickListener{
    final ImageView flagView;
    final TwoDimensionTitleManager owner;
    
    TitleClickListener(TwoDimensionTitleManager owner, ImageView imv) {
        this.owner=owner;
        flagView=imv;
    }

    @Override
    public void onClick(View v) {
        LinearLayout questionLinearLayout = (LinearLayout) v.getTag(R.id.two_dimension_catalog_question_tag);
        // Visibility is checked before the manager handles the click. A visible block rotates the
        // arrow back; otherwise the arrow rotates forward.
        if (questionLinearLayout.getVisibility() == View.VISIBLE) {
            RotationAnimations.rotateBack(flagView);
        } else {
            RotationAnimations.rotateForward(flagView);
        }
        owner.onTitleClick(v);
    }
}
