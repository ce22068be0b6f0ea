/*
 * Confirm-button handler: hides the soft keyboard using the title view's window token, then passes
 * control to the presenter's handleFlag.
 */
package com.jalroria.android.operateLibrary.view.dialog;

import android.view.View;
import android.widget.TextView;

class ConfirmClickListener implements View.OnClickListener {
  final DcdxOperateEditDialog dialog;
  final TextView inputTitle;
  ConfirmClickListener(DcdxOperateEditDialog dialog, TextView inputTitle) { this.dialog = dialog; this.inputTitle = inputTitle; }
  public void onClick(View view) {
            this.dialog.hideKeyboard(inputTitle);
            this.dialog.presenter.handleFlag();
  }
}
