/*
 * Default button handlers for ExtDatePickerDialog, each of which just dismisses it. Subclasses
 * override only the buttons they need and must dismiss the dialog themselves if it should still
 * close.
 */
package com.jalroria.android.reportlibrary.widget;

import java.util.Calendar;

public abstract class ExtDatePickerDialogCallback {

    public void onConfirmButtonClick(ExtDatePickerDialog extDatePickerDialog, Calendar picked_calendar) {
        extDatePickerDialog.dismiss();
    }

    public void onCancelButtonClick(ExtDatePickerDialog extDatePickerDialog) {
        extDatePickerDialog.dismiss();
    }

    //设置空值
    public void onEmptyButtonClick(ExtDatePickerDialog extDatePickerDialog) {
        extDatePickerDialog.dismiss();
    }
}
