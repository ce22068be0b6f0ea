/*
 * Shows a non-cancelable dialog where the user picks a survey-object type from a row of radio
 * options and then fills in question views, acting as the view for a CellEditPresenter. Callers
 * must call setData before the fragment is created, because onCreate builds the presenter from
 * that request. The presenter drives the screen through the ReportViewCallback methods: showList
 * fills the option row, showRecords lays out the question views, and updateValues merges the
 * edits, forwards them to the DialogEditCallback and closes the dialog. Subclasses supply the view
 * binding and the option and input views.
 */
package com.jalroria.android.operateLibrary.view.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.CellEditPresenter;
import app.display.DensityUtils;
import app.report.model.OperateDisplay;
import app.report.model.OperateRequest;
import app.res.Dimen;

import callback.ReportViewCallback;

import com.jalroria.android.commonlibrary.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("ValidFragment")
public abstract class BaseDcdxOperateEditDialog extends DialogFragment implements ReportViewCallback {
    public static final String TAG = BaseDcdxOperateEditDialog.class.getSimpleName();
    protected String title;
    protected OperateRequest dataDto;
    protected String dcType;
    public RadioGroup dctypeLayout;
    protected ScrollView questionScrollLayout;
    protected LinearLayout questionLayout;// 问题子布局
    protected ScrollView dctypeDescribeLayout;// dc描述子布局
    protected TextView dctypeDescribe; // dc描述内容
    public TextView pleaseView;
    protected DialogEditCallback editCallback;
    public CellEditPresenter presenter;
    /**
     * Filled by createOptionView and cleared by showList; RadioClickListener walks it to uncheck
     * every option before checking the chosen one.
     */
    public List<RadioButton> radioButtons = new ArrayList<RadioButton>();

    /**
     * Throws NullPointerException on a null request; the title comes from the callback tag and
     * dcType from the next step.
     */
    public void setData(OperateRequest dataDto, DialogEditCallback updateCallback) {
        //逻辑dto对象
        this.title = dataDto.getCallbackTag();
        this.dataDto = dataDto;
        this.dcType = dataDto.getNextStep();
        this.editCallback = updateCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before any view exists, so the views the presenter touches are ready only
        // after bindViews runs.
        presenter = new CellEditPresenter(this, dataDto, getActivity());
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Dialog);
        // Back presses and outside taps do not close the dialog; it closes only through dismiss
        // calls such as the one in updateValues.
        this.setCancelable(false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    public void hideKeyboard(View view) {
        // Any failure, such as a detached fragment with no activity, is printed and swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showList(List<ContentValues> dataList) {
        // Cleared first because createOptionView appends to this list; otherwise buttons from an
        // earlier call would stay in it.
        radioButtons.clear();
        dctypeLayout.removeAllViews();
        dctypeLayout.setVisibility(View.VISIBLE);
        questionLayout.setVisibility(View.GONE);
        for (ContentValues contentValues : dataList) {
            // Zero width with weight 1 splits the row evenly, so three options each take a third.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f);
            dctypeLayout.addView(createOptionView(contentValues), layoutParams);

        }
    }


    @Override
    public void showRecords(ContentValues contentValues, List<OperateDisplay> operateDisplayList) {
        pleaseView.setVisibility(View.GONE);
        // The description panel is hidden only when a row is given.
        if (contentValues != null) {
            hideDescribe(contentValues);
        }
        addQuestionViews(operateDisplayList);
    }

    @Override
    public void updateValues(ContentValues contentValues, ContentValues cValues) {
        // Keys in cValues overwrite matching keys, so {A=1,B=2} plus {B=3} gives {A=1,B=3} before
        // both maps go to the callback.
        contentValues.putAll(cValues);
        editCallback.updateValues(contentValues, cValues);
        dismiss();
    }

    @Override
    public View createView(OperateDisplay oDisplay) {

        return createInputView(oDisplay);
    }


    @Override
    public void applyRules(Map<String, String> stringStringMap, ContentValues contentValues) {

    }

    private void hideDescribe(ContentValues cValues) {
        dctypeDescribeLayout.setVisibility(View.GONE);
        dctypeDescribe.setText("");
    }


    protected void addQuestionViews(List<OperateDisplay> inputViewsList) {

        LinearLayout.LayoutParams layoutParams;

        // getDimension returns pixels, so each question view is 40 pixels narrower than the dialog
        // width.
        int screenWidth = (int) (getActivity().getResources().getDimension(Dimen.custom_dialog_width) - 40);
        questionLayout.removeAllViews();
        int countResult = 0;
        for (OperateDisplay oDisplay : inputViewsList) {
            // Only displays whose extra is exactly "1" count toward the scroll area's height.
            if (StringUtils.isNotBlank(oDisplay.getExtra()) && "1".equals(oDisplay.getExtra())) {
                countResult++;
            }
            questionLayout.addView(oDisplay.getAnchorView(),
                    new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        questionLayout.setVisibility(View.VISIBLE);
        // 70 dp per counted question below four, capped at 210 dp: two give 140 dp, five give 210
        // dp.
        int scrollHeight = countResult < 4 ? countResult * 70 : 210;
        layoutParams = (LinearLayout.LayoutParams) questionScrollLayout.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(getActivity(), scrollHeight);


    }

    @Override
    public void showMessage(String msg) {
        // Blank or null messages show no toast.
        if (StringUtils.isNotBlank(msg)) {
            ToastUtils.showToast(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
    }


    /**
     * Implementations must add their RadioButton to radioButtons so selection handling can reach
     * it.
     */
    protected abstract View createOptionView(ContentValues contentValues);

    protected abstract void bindViews(View view);

    protected abstract View createInputView(OperateDisplay operateDisplay);
}
