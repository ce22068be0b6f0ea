/*
 * Records the edit box the user last touched in the builder's editText field, without consuming
 * the touch.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EditTextTouchListener implements View.OnTouchListener{
    
    final AbstractQuestionWidgetBuilder builder;
    
    EditTextTouchListener(AbstractQuestionWidgetBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Attach this listener only to EditText views, since the cast throws otherwise; returning
        // false lets the view handle the touch as usual.
        builder.editText = (EditText) v;
        return false;
    }
}
