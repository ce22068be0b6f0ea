/*
 * Manages the soft keyboard and cursor for an ExtEditText as focus moves. When an enabled box
 * gains focus, the keyboard is shown and the cursor goes to the end; any other focus change hides
 * the keyboard.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.utils.InputUtil;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

/**
 * 输入框焦点监听器
 * 
 */
class InputFocusListener implements View.OnFocusChangeListener{
    
    /** 当前编辑框控件 */
    final ExtWidgetInterface widget;
    final AbstractQuestionWidgetBuilder builder;
    
    InputFocusListener(AbstractQuestionWidgetBuilder builder, final ExtWidgetInterface widget) {
        this.builder = builder;
        this.widget = widget;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The else branch also runs when focus arrives on a disabled box. A lone "-" is cleared
        // there: "-" becomes "", while "-5" is kept.
        if (hasFocus && v.isEnabled()) {
            // 获取焦点,弹出键盘
            InputUtil.showSoftInputMethod(v, builder.context);
            ((ExtEditText) widget).setSelection(((ExtEditText) widget).getText().length());
        } else {
            // 如果存在只有减号的字符串，自动去除减号
            if ("-".equals(((ExtEditText) widget).getText().toString())) {
                ((ExtEditText) widget).setText("");
            }
            // 失去焦点,隐藏键盘
            InputUtil.inputMethod(v, builder.context);
        }
        // Runs after the keyboard handling in both branches, with the same hasFocus value.
        builder.checkDecimalInput(hasFocus, widget);
    }
}
