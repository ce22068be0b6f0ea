/*
 * Shows the edit form as a frameless full-screen dialog and builds the views that the base edit
 * dialog's presenter fills. bindViews finds the layout's containers and buttons, wires cancel to
 * DismissClickListener and confirm to ConfirmClickListener, then calls presenter.submit().
 * createOptionView makes one RadioButton per type row and tracks each one in radioButtons, so
 * RadioClickListener can clear the others. createInputView picks an input layout from the
 * display's label, and addQuestionViews puts the displays' anchor views into questionLayout.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.report.model.OperateDisplay;
import com.jalroria.android.operateLibrary.view.dialog.BaseDcdxOperateEditDialog;
import com.jalroria.android.reportplugin.R;

import java.util.List;

/**
 * DCDX数据编辑对话框，填充整个屏幕，使用 R.layout.widget_input_dialog 布局。
 */
public class DcdxEditDialogThis extends BaseDcdxOperateEditDialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, or the frameless full_dialog
        // style does not take effect.
        setStyle(STYLE_NO_FRAME, R.style.full_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Set the contents of the Dialog's window and removes the margins around the window
        Window window = this.getDialog().getWindow();
        // The window's content view only supplies layout parameters here; attachToRoot is false,
        // so the fragment adds the view itself.
        View view = inflater.inflate(R.layout.widget_input_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void setEditable(boolean editable) {
    }

    @Override
    public void bindViews(View view) {
        TextView inputTitle = view.findViewById(R.id.input_title);
        TextView btnConfirm = view.findViewById(R.id.btnConfirm);
        ImageView btnCancel = view.findViewById(R.id.btnCancel);
        // questionLayout must be assigned here before addQuestionViews runs, because that method
        // uses it without a null check.
        this.questionLayout = view.findViewById(R.id.question_layout);
        this.questionScrollLayout = view.findViewById(R.id.question_scrolllayout);
        this.dctypeLayout = view.findViewById(R.id.dctype_layout);
        this.pleaseView = view.findViewById(R.id.pleaseButton);
        this.dctypeDescribeLayout = view.findViewById(R.id.dctype_describe_layout);
        this.dctypeDescribe = view.findViewById(R.id.dctype_describe);

        inputTitle.setText(this.title);
        btnCancel.setOnClickListener(new DismissClickListener(this));

        // The title TextView is passed only so the confirm listener can hide the keyboard through
        // it.
        btnConfirm.setOnClickListener(new ConfirmClickListener(this, inputTitle));

        // Submit comes last, after every field above is assigned and both buttons are wired.
        this.presenter.submit();
    }

    @Override
    protected View createOptionView(final ContentValues dctypeRow) {
        // Inflated with no parent, so the root's XML layout parameters are not applied; the caller
        // places the returned view.
        View v = LayoutInflater.from(this.getActivity()).inflate(R.layout.dctype_radio, null);
        final RadioButton dctypeRadioButton = v.findViewById(R.id.dctype_radio);
        // The row must carry DCTYPE_CN_DESCRIBE for the label and DCTYPE, which RadioClickListener
        // reads on click.
        dctypeRadioButton.setText(dctypeRow.getAsString("DCTYPE_CN_DESCRIBE"));
        dctypeRadioButton.setOnClickListener(new RadioClickListener(this, dctypeRadioButton, dctypeRow));
        // Each radio is kept so that a later click can uncheck all of them; repeated calls keep
        // adding to the same list.
        this.radioButtons.add(dctypeRadioButton);
        return v;
    }

    @Override
    protected View createInputView(final OperateDisplay display) {
        View inputViewRoot = null;

        // The label picks the widget layout. "0" gives the textview layout when the icon name is
        // "2" and the edittext layout otherwise; "1" gives a spinner, "2" an autocomplete field,
        // "3" a checkbox and "4" a spinner with checkbox. For example, label "3" inflates
        // widget_input_dialog_checkbox.
        if ("0".equals(display.getLabel())) {
            if (org.apache.commons.lang3.StringUtils.equals(display.getIconName(), "2")) {
                inputViewRoot = LayoutInflater.from(this.getActivity()).inflate(R.layout.widget_input_dialog_textview, null);
            } else {
                inputViewRoot = LayoutInflater.from(this.getActivity()).inflate(R.layout.widget_input_dialog_edittext, null);
            }
        } else if ("1".equals(display.getLabel())) {
            inputViewRoot = LayoutInflater.from(this.getActivity()).inflate(R.layout.widget_input_dialog_spinner, null);
        } else if ("2".equals(display.getLabel())) {
            inputViewRoot = LayoutInflater.from(this.getActivity()).inflate(R.layout.widget_input_dialog_autocompletetext, null);
        } else if ("3".equals(display.getLabel())) {
            inputViewRoot = LayoutInflater.from(this.getActivity()).inflate(R.layout.widget_input_dialog_checkbox, null);
        } else if ("4".equals(display.getLabel())) {
            inputViewRoot = LayoutInflater.from(this.getActivity()).inflate(R.layout.widget_input_dialog_spinner_checkbox, null);
        }

        // Any other label, null included, leaves the root null, so no message is set and null is
        // returned.
        if (inputViewRoot != null) {
            ((TextView) inputViewRoot.findViewById(R.id.input_zwms)).setText(display.getMessage());
        }

        return inputViewRoot;
    }

    @Override
    protected void addQuestionViews(List<OperateDisplay> questionViews) {
        // Clearing first makes each call replace the previous questions. It also detaches the old
        // anchor views, so the same views can be added again without an already-has-parent error.
        this.questionLayout.removeAllViews();
        for (OperateDisplay questionView : questionViews) {
            this.questionLayout.addView(questionView.getAnchorView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The layout is made visible even when the list is empty.
        this.questionLayout.setVisibility(View.VISIBLE);
    }
}
