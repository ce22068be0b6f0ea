package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.jalroria.android.reportlibrary.widget.ExtEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Writes the chosen time into the field.
 */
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
        // 11 is Calendar.HOUR_OF_DAY and 12 is Calendar.MINUTE. Date and seconds stay at the
        // current time.
        cal.set(11, hourOfDay);
        cal.set(12, minute);
        editText.setText((new SimpleDateFormat(timeFormat)).format(cal.getTime()));
    }
}
