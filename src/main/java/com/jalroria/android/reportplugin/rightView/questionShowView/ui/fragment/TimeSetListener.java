/*
 * Writes the hour and minute chosen in a time picker into the field, formatted with timeFormat.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.jalroria.android.reportlibrary.widget.ExtEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ExtEditText editText;
    final String timeFormat;
    final AbstractQuestionWidgetBuilder builder;

    TimeSetListener(AbstractQuestionWidgetBuilder builder, ExtEditText editText, String timeFormat) {
        this.builder = builder;
        this.editText = editText;
        this.timeFormat = timeFormat;
    }
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar cal = Calendar.getInstance();
        // Date and seconds stay at the current time.
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        // With an "HH:mm" format, hourOfDay 9 and minute 5 give "09:05". A format that includes
        // seconds or the date shows the current values for those parts.
        editText.setText((new SimpleDateFormat(timeFormat)).format(cal.getTime()));
    }
}
