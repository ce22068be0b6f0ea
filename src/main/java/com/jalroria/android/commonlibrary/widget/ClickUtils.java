package com.jalroria.android.commonlibrary.widget;

import android.util.Log;
import android.view.View;

import app.resource.ViewIdResources;

/**
 * 针对 View 的基础工具类
 */
public class ClickUtils {

    /**
     * 根据点击事件间隔判断是否为重复点击
     *
     * @param v        view 对象
     * @param interval 判定为重复点击的时间间隔（毫秒）
     * @return 是否为重复点击
     */
    public static boolean isRepeatClick(View v, long interval) {
        if (null == v) {
            throw new IllegalArgumentException("需要一个有效的 View 对象");
        }

        // 获取记录的上次点击时间
        Long lastClick = (Long) v.getTag(ViewIdResources.repeat_click);

        Long currentClick = System.currentTimeMillis();

        Log.i("viewUtil", "the lastClick time is: " + lastClick);
        Log.i("viewUtil", "the currentClick time is: " + currentClick);

        // A repeat does not update the stored time. With interval 1000 and clicks at 0, 600 and
        // 1100 ms, 600 is a repeat and 1100 is accepted. The first click on a view is never a
        // repeat.
        if ((null != lastClick) &&
                (currentClick - lastClick) < interval) {
            return true;
        } else {
            //设置该次点击时间为上次点击时间
            v.setTag(ViewIdResources.repeat_click, currentClick);
            return false;
        }
    }

    /**
     * 使用默认的间隔判断是否为重复点击
     *
     * @param v view 点击对象
     * @return boolean 是否为重复点击
     */
    public static boolean isRepeatClickDefault(View v) {
        return isRepeatClick(v, 1000);
    }

    /**
     * 记录本次点击时间，不做重复点击判断
     *
     * @param v view 点击对象
     */
    public static void recordClick(View v) {
        v.setTag(ViewIdResources.repeat_click, System.currentTimeMillis());
    }

    /**
     * 清除记录的点击时间，下一次点击不会被判定为重复点击
     *
     * @param v view 点击对象
     */
    public static void reset(View v) {
        v.setTag(ViewIdResources.repeat_click, null);
    }
}
