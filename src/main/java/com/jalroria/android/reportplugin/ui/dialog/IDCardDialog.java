/*
 * A fixed-width, non-cancelable dialog with one number field whose length limit comes from idRule.
 * newInstance stores the rule and the callback, onCreateView inflates report_scan, onViewCreated
 * wires the field's filter and the two buttons, and onStart applies the width. Cancel only
 * dismisses; execute passes the text and an alert TextView to the callback, which decides what
 * happens next.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.filter.CustomFilter;
import com.jalroria.android.reportplugin.R;

/**
 * Number entry dialog. idRule and callback must both be set before the view is created; newInstance sets them.
 */
public class IDCardDialog extends DialogFragment {

    /**
     * 逗号分隔的规则，第一项为数字，用于输入过滤器
     */
    private String idRule;

    /**
     * Read by ExecuteClickListener on each execute click and never null-checked.
     */
    InputCallback callback;

    /**
     * 新建对话框
     *
     * @param idRule   逗号分隔的规则，第一项为可输入的长度
     * @param callback 输入回调
     * @return 对话框
     */
    public static IDCardDialog newInstance(String idRule, InputCallback callback) {
        IDCardDialog dialog = new IDCardDialog();
        dialog.idRule = idRule;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.dialog_style);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes the dimension directly, so this path does not rely on the zero fallback in
        // setDialogWidth.
        setDialogWidth(getResources().getDimensionPixelOffset(R.dimen.custom_dialog_width));
    }

    public void setDialogWidth(int width) {
        Dialog dialog = this.getDialog();
        // Nothing is sized when getDialog() is null.
        if (dialog != null) {
            if (width == 0) {
                width = getResources().getDimensionPixelOffset(R.dimen.custom_dialog_width);
            }
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Inflated with no parent, so the window width set in onStart decides the size rather than
        // the layout root's parameters.
        return LayoutInflater.from(this.getActivity()).inflate(R.layout.report_scan, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View v) {
        ExtEditText editText = v.findViewById(R.id.report_scan_number);
        TextView alertMessage = v.findViewById(R.id.alert_message);
        // Only the first comma item is used: an idRule of "18,x" gives CustomFilter a limit of 18.
        // A non-numeric first item throws NumberFormatException, and a null idRule fails here.
        // setFilters replaces any filters set in the layout.
        editText.setFilters(new InputFilter[]{new CustomFilter(editText,Integer.parseInt(idRule.split(",")[0]),"")});
        TextView cancel = v.findViewById(R.id.cancel);
        cancel.setOnClickListener(new CancelClickListener(this));
        TextView execute = v.findViewById(R.id.execute);
        execute.setOnClickListener(new ExecuteClickListener(this, editText, alertMessage));
    }
}
