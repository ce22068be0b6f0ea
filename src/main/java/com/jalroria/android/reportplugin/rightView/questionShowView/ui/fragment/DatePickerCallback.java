/*
 * Handles the date picker's buttons for one date field. Confirm writes the picked date in
 * dateFormat and recomputes the related age values. Empty clears the field and recomputes with a
 * zeroed date. Cancel only defers to the base class.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import com.jalroria.android.reportlibrary.reportQuestion.logic.AgeManagerLogic;
import com.jalroria.android.reportlibrary.widget.ExtDatePickerDialog;
import com.jalroria.android.reportlibrary.widget.ExtDatePickerDialogCallback;
import com.jalroria.android.reportlibrary.widget.ExtEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DatePickerCallback extends ExtDatePickerDialogCallback {
    final ExtEditText editText;
    final String dateFormat;
    final AbstractQuestionWidgetBuilder builder;

    DatePickerCallback(AbstractQuestionWidgetBuilder builder, ExtEditText editText, String dateFormat) {
        this.builder = builder;
        this.editText = editText;
        this.dateFormat = dateFormat;
    }
    public void onConfirmButtonClick(ExtDatePickerDialog datePickerDialog, Calendar calendar) {
        super.onConfirmButtonClick(datePickerDialog, calendar);
        editText.setText((new SimpleDateFormat(dateFormat)).format(calendar.getTime()));
        AgeManagerLogic logic = new AgeManagerLogic();
        // The age is derived from the calendar passed in, not by parsing the new text, and is
        // applied to the builder's widgets by key.
        logic.setJsAge(calendar, editText, builder.widgetsByKey);
    }

    public void onCancelButtonClick(ExtDatePickerDialog datePickerDialog) {
        super.onCancelButtonClick(datePickerDialog);
    }

    public void onEmptyButtonClick(ExtDatePickerDialog datePickerDialog) {
        super.onEmptyButtonClick(datePickerDialog);
        editText.setText("");
        Calendar cal = Calendar.getInstance();
        // Year, month and day are set to 0 while the time of day stays current, and this calendar
        // is passed to setJsAge along with the emptied field.
        cal.set(0, 0, 0);
        new AgeManagerLogic().setJsAge(cal, editText, builder.widgetsByKey);
    }
}
