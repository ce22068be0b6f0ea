package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EditTextTouchListener implements View.OnTouchListener{
    
    final AbstractQuestionWidgetBuilder f;
    
    EditTextTouchListener(AbstractQuestionWidgetBuilder f) {
        this.f = f;
    }

    /**
     * Records the touched view, which must be an EditText. Returning false lets the normal touch
     * handling, such as focusing, still run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        f.editText = (EditText) v;
        return false;
    }
}
