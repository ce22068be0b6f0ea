/*
 * Shows a date picker in a title-less dialog fragment and hands the chosen date to an
 * ExtDatePickerDialogCallback. newInstance stores the starting calendar and the callback. onCreate
 * sets the style, onStart sizes the window, and onViewCreated wires the buttons and the picker
 * through initview. Each picker change is written into calendar_new, a clone of the starting
 * calendar, and the confirm button passes that object out. The empty button appears only after
 * setIsWithNullValue(true), whether called before the view exists (initview reads the flag) or
 * after (the button is updated at once).
 */
package com.jalroria.android.reportlibrary.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;

import java.util.Calendar;

import app.res2.DimenResourceIds;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

public class ExtDatePickerDialog extends DialogFragment {
    public static final String TAG = ExtDatePickerDialog.class.getSimpleName();
    ExtDatePickerDialogCallback extDatePickerDialogCallback;// 自定义按钮的回调接口
    private Context context;
    /**
     * Starting date for the picker. newInstance replaces it with the caller's calendar, which must
     * not be null because initview reads from it. This object is only read; the picker's edits go
     * to its clone.
     */
    private Calendar calendar_now = Calendar.getInstance();// 当前时间
    /**
     * The value sent on confirm. It starts as a copy of calendar_now when the view is set up and
     * then changes in onDateChanged.
     */
    Calendar calendar_new = Calendar.getInstance();//新设置的时间
    /**
     * Width applied in every onStart; 0 selects the custom_dialog_width dimension.
     */
    private int dialog_width = 0;
    private String final_data = "";//最后的结果
    /**
     * Read by initview to show or hide the empty button; setIsWithNullValue also updates a button
     * that already exists.
     */
    private boolean is_with_nullvalue = false;//是否设置空值按钮

    // 获取一份自定义DatePickerDialog对象
    public static ExtDatePickerDialog newInstance(Context context, Calendar calendar, ExtDatePickerDialogCallback extDatePickerDialogCallback) {
        // newInstance is the only place that sets the context and the caller's callback; onCreate
        // gives a dialog restored without it a callback that only dismisses.
        ExtDatePickerDialog extDatePickerDialog = new ExtDatePickerDialog();
        extDatePickerDialog.calendar_now = calendar;
        extDatePickerDialog.context = context;
        extDatePickerDialog.extDatePickerDialogCallback = extDatePickerDialogCallback;
        return extDatePickerDialog;
    }

    // 初始技对象控件
    private TextView custom_dialog_title, custom_dialog_content_msg;
    private LinearLayout custom_dialog_content_customview;
    private Button custom_dialog_button_confirm, custom_dialog_button_cancel, custom_dialog_button_empty;
    private DatePicker datepicker;

    @Override
    public void setStyle(int style, int theme) {
        super.setStyle(style, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored by the system has no callback, so its buttons just dismiss it.
        if (extDatePickerDialogCallback == null) {
            extDatePickerDialogCallback = new ExtDatePickerDialogCallback() {
            };
        }
        // STYLE_NO_TITLE removes the dialog's own title bar, so only the inflated layout is shown.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleRes.dialog_style);
    }

    // 在该方法设置对话框宽度
    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the width is applied again whenever the dialog comes back.
        setCustomDialogWith(dialog_width);
    }

    // 设置对话框宽度，为0时使用默认宽度
    public void setCustomDialogWith(int width) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 0 means the default width from the custom_dialog_width dimension; only the width is
            // fixed, and the height wraps the content. With no dialog attached the call does
            // nothing.
            if (width == 0) {
                width = getResources().getDimensionPixelOffset(DimenResourceIds.custom_dialog_width);
            }
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// 绑定对话框布局
        return inflater.inflate(LayoutRes.report_widget_datetime_customview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The skin is applied to the newly inflated tree before initview looks up and wires its
        // views.
        SkinManager.getInstance().applySkin(view);
        super.onViewCreated(view, savedInstanceState);
// 初始化控件
        initview(view);
        // With cancelling off, the back key and outside touches don't close the dialog, so closing
        // goes through the buttons and their callback methods.
        setCancelable(false);
    }

    // 初始化控件
    private void initview(View view) {
        custom_dialog_title = (TextView) view.findViewById(ViewIds.custom_dialog_title);
        custom_dialog_content_msg = (TextView) view.findViewById(ViewIds.custom_dialog_content_msg);
        custom_dialog_content_customview = (LinearLayout) view.findViewById(ViewIds.custom_dialog_content_customview);
        datepicker = (DatePicker) view.findViewById(ViewIds.custom_datepicker_dialog_datepicker);
        custom_dialog_button_confirm = (Button) view.findViewById(ViewIds.custom_dialog_button_1);
        // The callback decides whether the dialog closes; the default ExtDatePickerDialogCallback
        // methods call dismiss.
        custom_dialog_button_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
// 通过回调将对话框本身和新设置的时间传递出去
                extDatePickerDialogCallback.onConfirmButtonClick(ExtDatePickerDialog.this, calendar_new);
            }
        });
        custom_dialog_button_cancel = (Button) view.findViewById(ViewIds.custom_dialog_button_2);
        custom_dialog_button_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
// 通过回调将对话框本身传递出去
                extDatePickerDialogCallback.onCancelButtonClick(ExtDatePickerDialog.this);
            }
        });
        //设置空值按钮
        custom_dialog_button_empty = (Button) view.findViewById(ViewIds.custom_dialog_button_3);
        if (is_with_nullvalue) {
            custom_dialog_button_empty.setVisibility(View.VISIBLE);
            custom_dialog_button_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    extDatePickerDialogCallback.onEmptyButtonClick(ExtDatePickerDialog.this);
                }
            });
        } else {
            custom_dialog_button_empty.setVisibility(View.GONE);
        }

        // Cloning keeps the caller's calendar unchanged. Because initview runs on every
        // onViewCreated, rebuilding the view starts again from calendar_now and drops any pick
        // that was not confirmed.
        calendar_new = (Calendar) calendar_now.clone();
        datepicker.init(calendar_now.get(Calendar.YEAR), calendar_now.get(Calendar.MONTH), calendar_now.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only year, month and day are set, so the time-of-day fields keep the
                        // values cloned from calendar_now. DatePicker's zero-based month matches
                        // Calendar.MONTH and passes through unchanged.
                        calendar_new.set(year, monthOfYear, dayOfMonth);
                    }
                }
        );
        // The picker always takes the custom_dialog_width dimension, whatever width was given to
        // setCustomDialogWith.
        datepicker.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(DimenResourceIds.custom_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Safe to call before or after the view exists: before, initview picks up the flag; after, the
     * existing button is shown with its listener or hidden immediately.
     */
    public void setIsWithNullValue(boolean is_with_nullvalue) {
        this.is_with_nullvalue = is_with_nullvalue;
        if (custom_dialog_button_empty != null) {
            if (is_with_nullvalue) {
                custom_dialog_button_empty.setVisibility(View.VISIBLE);
                custom_dialog_button_empty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        extDatePickerDialogCallback.onEmptyButtonClick(ExtDatePickerDialog.this);
                    }
                });
            } else {
                custom_dialog_button_empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works only once the view exists; earlier calls are dropped, and calendar_now is never
     * changed. The picker reports the new date to the listener set in initview, so calendar_new
     * follows it.
     */
    public void updateDatepicker(Calendar calendar) {
        if (datepicker != null) {
            datepicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }
}
