/*
 * Closes the given dialog without saving anything when its cancel button is clicked.
 */
package com.jalroria.android.operateLibrary.view.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final DcdxOperateEditDialog dialog;
  DismissClickListener(DcdxOperateEditDialog dialog) { this.dialog = dialog; }
  public void onClick(View view) {
         this.dialog.dismiss();
  }
}
