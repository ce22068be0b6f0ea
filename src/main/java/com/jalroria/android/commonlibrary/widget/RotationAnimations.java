package com.jalroria.android.commonlibrary.widget;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * <p>
 * 旋转效果
 * </P>
 * 
 */
public class RotationAnimations {
    
    /**
     * <p>
     * 顺时针旋转90度
     * </P>
     * 
     * @param target 旋转对象
     */
    public static void rotateForward(View target) {
        // The start value is fixed at 0, so a view that is already turned snaps back before
        // turning to 90 over 100 ms.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(target, "rotation", 0f, 90f);
        mAnimator.setDuration(100);
        mAnimator.start();
    }
    
    /**
     * <p>
     * 逆时针旋转到0度
     * </P>
     * 
     * @param target 旋转对象
     */
    public static void rotateBack(View target) {
        // Mirrors rotateForward: always starts from 90 and reaches 0 in 100 ms.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(target, "rotation", 90f, 0f);
        mAnimator.setDuration(100);
        mAnimator.start();
    }
    
}
