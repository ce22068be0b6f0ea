/*
 * Handles a tap on one survey-object type option: makes it the only checked button, hides the
 * prompt, stores the option's DCTYPE in the presenter's values and asks the presenter to save.
 */
package com.jalroria.android.operateLibrary.view.dialog;

import android.content.ContentValues;
import android.view.View;
import android.widget.RadioButton;

class RadioClickListener implements View.OnClickListener {
  final DcdxOperateEditDialog dialog;
  final RadioButton selectedButton;
  final ContentValues dctypeRow;
  RadioClickListener(DcdxOperateEditDialog dialog, RadioButton radioButton, ContentValues dctypeRow) { this.dialog = dialog; this.selectedButton = radioButton; this.dctypeRow = dctypeRow; }
  public void onClick(View view) {

      // Each button sits inside its own inflated layout, and RadioGroup only manages buttons that
      // are its direct children, so exclusivity is enforced by hand here.
      for (RadioButton radioButton : dialog.radioButtons) {
          radioButton.setChecked(false);
      }
      dialog.pleaseView.setVisibility(View.GONE);
      dialog.dctypeLayout.clearCheck();

      selectedButton.setChecked(true);
      // 选中的调查对象类型交给presenter
      dialog.presenter.values.put("DCTYPE", dctypeRow.getAsString("DCTYPE"));

      dialog.presenter.saveRecord();
  }
}
