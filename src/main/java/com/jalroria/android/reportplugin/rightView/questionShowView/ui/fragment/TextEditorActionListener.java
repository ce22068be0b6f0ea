package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.widget.ExtEditText;

class TextEditorActionListener implements TextView.OnEditorActionListener {
    final AbstractQuestionWidgetBuilder owner;
    final ExtEditText editText;

    TextEditorActionListener(AbstractQuestionWidgetBuilder owner, ExtEditText extEditText) {
        this.owner = owner;
        this.editText = extEditText;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean b;
        // Done (6) and unspecified (0, sent for the Enter key) become Next (5) on the edit text,
        // moving focus on, and returning true consumes the original action. Other actions pass
        // through untouched.
        if(i != 6 && i != 0) {
            b = false;
        } else {
            this.editText.onEditorAction(5);
            b = true;
        }

        return b;
    }
}
