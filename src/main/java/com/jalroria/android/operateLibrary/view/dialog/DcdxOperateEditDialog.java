/*
 * Concrete input dialog that inflates its own layout, binds the shared fields of
 * BaseDcdxOperateEditDialog, and builds option and question views from layouts chosen by the row
 * data. Binding ends by calling presenter.submit, which starts the presenter's callbacks into
 * showList and showRecords.
 */
package com.jalroria.android.operateLibrary.view.dialog;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res.Id;
import app.res.Layout;
import app.report.model.OperateDisplay;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 录入弹出dialog
 */
@SuppressLint("ValidFragment")
public class DcdxOperateEditDialog extends BaseDcdxOperateEditDialog {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment adds the returned view to its dialog itself.
        return ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                Layout.widget_input_dialog, container, false);
    }

    @Override
    public void bindViews(View view) {
        TextView btnConfirm;
        ImageView btnCancel;
        TextView inputTitle;
        // Every field is bound before presenter.submit below, since the presenter's callbacks use
        // questionLayout, dctypeLayout and pleaseView.
        inputTitle = (TextView) view.findViewById(Id.input_title);
        btnConfirm = (TextView) view.findViewById(Id.btnConfirm);
        btnCancel = (ImageView) view.findViewById(Id.btnCancel);
        questionLayout = (LinearLayout) view.findViewById(Id.question_layout);
        questionScrollLayout = (ScrollView) view.findViewById(Id.question_scrolllayout);
        dctypeLayout = (RadioGroup) view.findViewById(Id.dctype_layout);
        pleaseView = (TextView) view.findViewById(Id.pleaseButton);
        dctypeDescribeLayout = (ScrollView) view.findViewById(Id.dctype_describe_layout);
        dctypeDescribe = (TextView) view.findViewById(Id.dctype_describe);

        // The skin is applied once to the whole view tree before the title and listeners are set.
        SkinManager.getInstance().applySkin(view);
        inputTitle.setText(title);

        btnCancel.setOnClickListener(new DismissClickListener(this));
        btnConfirm.setOnClickListener(new ConfirmClickListener(this,
                inputTitle));

        presenter.submit();
    }

    @Override
    protected View createOptionView(ContentValues contentValues) {
        // Inflated with no parent, so the layout's own layout params are dropped; showList
        // supplies weighted params when it adds the view.
        View RadioButtonView = LayoutInflater.from(getActivity()).inflate(Layout.dctype_radio, null);

        final RadioButton radioButton = (RadioButton) RadioButtonView.findViewById(Id.dctype_radio);
        // The label text is read from the DCTYPE_CN_DESCRIBE column of the option row.
        radioButton.setText(contentValues.getAsString("DCTYPE_CN_DESCRIBE"));

        // Each button gets its own listener holding its row, so a click reports that row's DCTYPE.
        radioButton.setOnClickListener(new RadioClickListener(this, radioButton, contentValues));
        radioButtons.add(radioButton);

        return RadioButtonView;
    }

    @Override
    protected View createInputView(OperateDisplay operateDisplay) {
        // Any label other than "0" to "4" leaves this null, so no title or skin is applied and the
        // caller receives null.
        View inputView = null;
        //0-文本
        if ("0".equals(operateDisplay.getLabel())) {
            // For a text label, icon name "2" selects the text-view layout instead of the
            // edit-text one.
            if (StringUtils.equals(operateDisplay.getIconName(), "2")) {
                inputView = LayoutInflater.from(getActivity()).inflate(
                        Layout.widget_input_dialog_textview, null);
            } else {
                inputView = LayoutInflater.from(getActivity()).inflate(
                        Layout.widget_input_dialog_edittext, null);
            }
            //1-下拉框
        } else if ("1".equals(operateDisplay.getLabel())) {
            inputView = LayoutInflater.from(getActivity()).inflate(
                    Layout.widget_input_dialog_spinner, null);
            //2-下拉输入框
        } else if ("2".equals(operateDisplay.getLabel())) {
            inputView = LayoutInflater.from(getActivity()).inflate(
                    Layout.widget_input_dialog_autocompletetext, null);
            //3-多选框
        } else if ("3".equals(operateDisplay.getLabel())) {
            inputView = LayoutInflater.from(getActivity()).inflate(
                    Layout.widget_input_dialog_checkbox, null);
            //4 -下拉多选框
        } else if ("4".equals(operateDisplay.getLabel())) {
            inputView = LayoutInflater.from(getActivity()).inflate(
                    Layout.widget_input_dialog_spinner_checkbox, null);
        }
        if (inputView != null) {
            // Each of the five layouts must contain an input_zwms view, which shows the display's
            // message.
            TextView title = (TextView) inputView.findViewById(Id.input_zwms);
            title.setText(operateDisplay.getMessage());
            SkinManager.getInstance().applySkin(inputView);
        }
        return inputView;
    }

    @Override
    public void setEditable(boolean editable) {

    }

}
