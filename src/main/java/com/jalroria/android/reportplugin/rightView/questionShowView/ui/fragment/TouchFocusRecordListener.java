package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class TouchFocusRecordListener implements View.OnTouchListener{
    
    final AbstractQuestionWidgetBuilder f;
    
    TouchFocusRecordListener(AbstractQuestionWidgetBuilder f) {
        this.f = f;
    }

    /**
     * Records the touched view, which must be an EditText. Returning false lets the default touch
     * handling still run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        f.editText = (EditText) v;
        return false;
    }
}
