/*
 * Handles the three buttons of an AnimalYearDialog that edits one widget. Positive writes the
 * chosen value and negative clears it; after either, the age logic recomputes dependent values.
 * Neutral only closes the dialog.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import com.jalroria.android.commonlibrary.widget.CustomDialog;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AgeManagerLogic;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportlibrary.widget.animalYear.AnimalYearDialog;

import app.callback.CustomDialogListener;

class AnimalYearDialogListener extends CustomDialogListener{

    /**
     * One-element array shared with the code that built this listener. It is false only while this
     * listener writes the widget, so code that reads updating[0] during that window sees a
     * programmatic change.
     */
    final boolean[] updating;
    final AnimalYearDialog dialog;
    final ExtWidgetInterface widget;
    final AgeManagerLogic ageLogic;
    final AbstractQuestionWidgetBuilder builder;

    AnimalYearDialogListener(AbstractQuestionWidgetBuilder builder,
            boolean[] updating, AnimalYearDialog dialog,
            ExtWidgetInterface widget, AgeManagerLogic ageLogic) {
        this.builder = builder;
        this.updating = updating;
        this.dialog = dialog;
        this.widget = widget;
        this.ageLogic = ageLogic;
    }

    @Override
    public void onPositiveClick(CustomDialog customDialog) {
        updating[0] = false;
        // A dialog value of 0 means nothing was picked, so the widget is emptied rather than set
        // to 0.
        if (dialog.getVal() == 0) {
            widget.setValue("");
        } else {
            widget.setValue(dialog.getVal());
        }
        customDialog.dismiss();
        // Runs after the widget holds its new value, so the age is computed from that value.
        ageLogic.setJsAge(widget, builder.widgetsByKey);
        updating[0] = true;
    }

    @Override
    public void onNegativeClick(CustomDialog customDialog) {
        updating[0] = false;
        widget.setValue("");
        customDialog.dismiss();
        ageLogic.setJsAge(widget, builder.widgetsByKey);
        updating[0] = true;
    }

    @Override
    public void onNeutralClick(CustomDialog customDialog) {
        // Closes the dialog without touching the widget, the flag or the age.
        customDialog.dismiss();
    } 
}
