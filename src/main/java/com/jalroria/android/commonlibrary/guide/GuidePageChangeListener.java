/*
 * Keeps the dialog's indicator dots and finish button in step with the pager, recording the latest
 * position in the dialog's currentPage field.
 */
package com.jalroria.android.commonlibrary.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 引导页页面切换监听器
 * 
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
    final CustomGuideDialog dialog;

    GuidePageChangeListener(CustomGuideDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Called repeatedly during a drag, so the previous dot is turned off and the dot at position
     * turned on each time.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        //取消圆点选中
        dialog.pointLayout.getChildAt(dialog.currentPage).setEnabled(false);
        //圆点选中
        dialog.pointLayout.getChildAt(position).setEnabled(true);
        dialog.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // The finish button shows only on the last page, index getCount() - 1, so with three
        // pictures that is position 2.
        if (position == dialog.adapter.getCount() - 1)
        {
            dialog.finishButton.setVisibility(View.VISIBLE);
        }
        else
        {
            dialog.finishButton.setVisibility(View.GONE);
        }

    }

}
