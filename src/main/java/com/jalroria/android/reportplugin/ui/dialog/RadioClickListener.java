/*
 * Makes one type radio the only checked one, hides the prompt view, stores that row's DCTYPE in
 * the presenter's values and asks the presenter to save.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.content.ContentValues;
import android.view.View;
import android.widget.RadioButton;

class RadioClickListener implements View.OnClickListener {

    final DcdxEditDialogThis dialog;

    final RadioButton button;
    final ContentValues values;

    RadioClickListener(DcdxEditDialogThis dialog, RadioButton button, ContentValues values) {
        this.dialog = dialog;
        this.button = button;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        // Every radio is unchecked by hand as well as through clearCheck on dctypeLayout, and only
        // then is this one checked, so exactly one ends up selected.
        for (RadioButton radioButton : this.dialog.radioButtons) {
            radioButton.setChecked(false);
        }
        this.dialog.pleaseView.setVisibility(View.GONE);
        this.dialog.dctypeLayout.clearCheck();
        this.button.setChecked(true);
        this.dialog.presenter.values.put("DCTYPE", this.values.getAsString("DCTYPE"));

        this.dialog.presenter.saveRecord();
    }
}
