/*
 * Opens a time picker dialog when the time field is pressed. The picker starts at the hour and
 * minute typed in the field, or at the calendar's time when the text is blank or cannot be parsed.
 * The dialog is widened to the custom dialog width after it is shown, and the listener never
 * consumes the touch event.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.app.TimePickerDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportplugin.R;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class TimeFieldTouchListener implements View.OnTouchListener {
    final ExtEditText editText;
    final Calendar calendar;
    final String timeFormat;
    final TimePickerDialog timePickerDialog;
    final AbstractQuestionWidgetBuilder builder;

    TimeFieldTouchListener(AbstractQuestionWidgetBuilder builder, ExtEditText editText, Calendar calendar, String timeFormat, TimePickerDialog timePickerDialog) {
        this.builder = builder;
        this.editText = editText;
        this.calendar = calendar;
        this.timeFormat = timeFormat;
        this.timePickerDialog = timePickerDialog;
    }
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            // Only the press opens the dialog.
            case MotionEvent.ACTION_DOWN:
                String timeString = editText.getValue().toString();
                // This default start time is kept when parsing fails; a parse error is only
                // printed.
                Date date = calendar.getTime();
                if (StringUtils.isNotBlank(timeString)) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
                        date = sdf.parse(timeString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                Calendar thatDay = Calendar.getInstance();
                thatDay.setTime(date);
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. With an HH:mm
                // format, text 14:30 opens the dialog at 14 and 30.
                timePickerDialog.updateTime(thatDay.get(11), thatDay.get(12));
                timePickerDialog.show();
                // Only the width is changed; the other window attributes are written back as they
                // were read.
                WindowManager.LayoutParams params = timePickerDialog.getWindow().getAttributes();
                params.width = builder.context.getResources().getDimensionPixelOffset(R.dimen.custom_dialog_width);
                timePickerDialog.getWindow().setAttributes(params);
                editText.clearFocus();
            // ACTION_DOWN falls through to here, so every action returns false and other touch
            // handling still runs.
            default:
                return false;
        }
    }
}
