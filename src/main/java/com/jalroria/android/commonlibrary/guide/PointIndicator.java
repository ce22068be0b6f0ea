/*
 * Adds count round dots to a layout, the first enabled to mark the current page and the rest
 * disabled; GuidePageChangeListener later switches which dot is enabled.
 */
package com.jalroria.android.commonlibrary.guide;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resource.DrawableResources;

public class PointIndicator
{
    /**
     * 创建指示点
     * @param linearLayout 指示点容器
     * @param count 指示点数量
     */
    public void createPointIndicators(LinearLayout linearLayout, int count)
    {
        for (int i = 0; i < count; i++)
        {
            ImageView item = new ImageView(linearLayout.getContext());
            item.setBackgroundResource(DrawableResources.select_point_round);
            // Sizes are raw pixels, not dp: each dot is 20 by 20 with 25 above and below, and
            // every dot after the first gets a 20 left margin, so three dots span 20 + 40 + 40 =
            // 100 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.topMargin = 25;
            params.bottomMargin = 25;
            if (i == 0)
            {
                item.setEnabled(true);//初始化将第一个圆设置为选中，其他设置为未选中          
            }
            else
            {
                item.setEnabled(false);
                params.leftMargin = 20;//设置左边距20px
            }
            item.setLayoutParams(params);
            linearLayout.addView(item);//将圆点添加到指示器容器上。    
        }
    }
}
