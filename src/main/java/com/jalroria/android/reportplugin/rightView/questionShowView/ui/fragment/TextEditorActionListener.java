package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        // Done and unspecified (sent for the Enter key) become Next on the edit text, moving focus
        // on, and returning true consumes the original action. Other actions pass through
        // untouched.
        if(actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
            handled = false;
        } else {
            this.editText.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            handled = true;
        }

        return handled;
    }
}
