/*
 * Opens the shared date picker dialog when the date field gains focus, then clears the field's
 * focus. The picker starts at the date currently typed in the field. This listener only opens the
 * picker and does not write the field.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.widget.ExtDatePickerDialog;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DateFieldFocusListener implements View.OnFocusChangeListener {
    final ExtEditText editText;
    /**
     * Gives the picker its start date when the field is empty or its text cannot be parsed.
     */
    final Calendar calendar;
    final String dateFormat;
    final ExtDatePickerDialog datePickerDialog;
    final AbstractQuestionWidgetBuilder builder;

    DateFieldFocusListener(AbstractQuestionWidgetBuilder builder, ExtEditText editText, Calendar calendar, String dateFormat, ExtDatePickerDialog datePickerDialog) {
        this.builder = builder;
        this.editText = editText;
        this.calendar = calendar;
        this.dateFormat = dateFormat;
        this.datePickerDialog = datePickerDialog;
    }
    public void onFocusChange(View v, boolean hasFocus) {
        // ClickUtils.isRepeatClickDefault suppresses rapid repeats, so the dialog is not stacked.
        if (hasFocus && !ClickUtils.isRepeatClickDefault(v)) {
            String dateString = editText.getValue().toString();
            Date date = calendar.getTime();
            // The picker starts at the field's date. If the text is blank or unparsable, the
            // calendar's time is used instead. A parse error is
            // only printed.
            if (StringUtils.isNotBlank(dateString)) {
                try {
                    // dateFormat must be a valid SimpleDateFormat pattern; an invalid pattern
                    // throws IllegalArgumentException, which is not caught here.
                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                    date = sdf.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            Calendar thatDay = Calendar.getInstance();
            thatDay.setTime(date);
            datePickerDialog.updateDatepicker(thatDay);
            // builder.context must be an AbstractReportActivityNew, because the dialog is shown
            // through that activity's fragment manager.
            datePickerDialog.show(((AbstractReportActivityNew) builder.context).getFragmentManager(), ExtDatePickerDialog.TAG);
            // Clearing focus after showing the picker lets the next tap give the field focus again
            // and reopen it.
            editText.clearFocus();
        }

    }
}
