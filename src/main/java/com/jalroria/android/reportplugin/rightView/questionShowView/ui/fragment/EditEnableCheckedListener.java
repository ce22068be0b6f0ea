/*
 * Ties an edit box's enabled state to a check box: checking enables the edit box, and unchecking
 * empties it and disables it.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.jalroria.android.reportlibrary.widget.ExtEditText;

/**
 * 复选框选中状态监听器
 * 
 */
class EditEnableCheckedListener implements CompoundButton.OnCheckedChangeListener{
    
    /**
     * The controlled widget, not the check box. When it is not an ExtEditText, check changes do
     * nothing.
     */
    final View view;
    final AbstractQuestionWidgetBuilder builder;
    
    EditEnableCheckedListener(AbstractQuestionWidgetBuilder builder, View view) {
        this.builder = builder;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 如果监听的是编辑框启用状态复选框
        if (view instanceof ExtEditText) {
            ExtEditText edit = (ExtEditText) view;
            // 如果选中,则启用编辑框
            if (isChecked) {
                edit.setEnabled(true);
            } else {
                // 未选中,则设置编辑框为不启用
                edit.clearFocus();
                edit.setEnabled(false);
                // The text is emptied along with the disable, so an unchecked box leaves no old
                // value on screen.
                edit.setText("");
            }
            // The builder is registered as the saved-value listener on every toggle, in both the
            // checked and unchecked states.
            edit.setOnExtValueSavedListener(builder);
        }
    }
}
