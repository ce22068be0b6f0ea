/*
 * A non-cancelable result dialog that offers two actions after a report check, each action chosen
 * by the exact text passed in. newInstance fills a fresh dialog with the reports, the three texts
 * and an optional show callback. onAttach takes reportCallback from the host activity,
 * onCreateView sets up the window and its listeners, onViewCreated sets the texts and attaches the
 * click listeners, and onStart sizes the width. Depending on the action, the listeners clear the
 * host's busy flag and then dismiss, report back through reportCallback, or finish the activity.
 */
package com.jalroria.android.reportplugin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.dataview.ShowCallback;
import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.dialog.VerifySuccessCallback;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.core.exception.ThtfException;

import java.util.List;

public class FinishAlertDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Passed unchanged to reportCallback.showCwxxList when the error action is clicked.
     */
    List<CwxxDTO> reports;

    ShowCallback showCallback;
    /**
     * Taken from the host in onAttach; it stays null when the host does not implement
     * VerifySuccessCallback.
     */
    VerifySuccessCallback reportCallback;

    private String lookErrorText;
    private String nextActionText;
    private String contentText;

    /**
     * Set once show() has added this fragment, so a second show() removes the fragment before
     * adding it again.
     */
    private boolean shown;


    /**
     * Holds the last dialog that newInstance built on this object.
     */
    private FinishAlertDialog instance;

    /**
     * Builds and returns a separate dialog, not this one; shown starts false, so that dialog's
     * first show() only adds it.
     */
    public FinishAlertDialog newInstance(List<CwxxDTO> reports, String lookErrorText, String nextActionText, String contentText, ShowCallback callback) {
        this.instance = new FinishAlertDialog();
        this.instance.reports = reports;
        this.instance.lookErrorText = lookErrorText;
        this.instance.nextActionText = nextActionText;
        this.instance.contentText = contentText;
        this.instance.showCallback = callback;
        this.instance.shown = false;
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        if (context instanceof VerifySuccessCallback) {
            this.reportCallback = (VerifySuccessCallback) context;
        } else {
            try {
                // The exception is thrown and caught at once, so a host without the callback gets
                // only a printed stack trace and attaching continues.
                throw new ThtfException("您需要提供一个 implements VerifySuccessDialogCallBack Activity的实例");
            } catch (ThtfException e) {
                e.printStackTrace();
            }
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SkinManager.getInstance().applySkin(view);

        TextView mLookVerifyResultTv = view.findViewById(R.id.look_verify_result);
        TextView mJumpNextReportTv = view.findViewById(R.id.skip_report);

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(contentText);

        mLookVerifyResultTv.setText(lookErrorText);

        // The label text also selects the action: "查看错误信息" opens the error list and "留在本页" keeps
        // the page. Any other text is shown but gets no click listener.
        if (org.apache.commons.lang3.StringUtils.equals(lookErrorText, "查看错误信息")) {
            mLookVerifyResultTv.setOnClickListener(new LookErrorClickListener(this));
        } else if (org.apache.commons.lang3.StringUtils.equals(lookErrorText, "留在本页")) {
            mLookVerifyResultTv.setOnClickListener(new StayOnPageClickListener(this));
        }

        mJumpNextReportTv.setText(nextActionText);

        // The same applies here: "跳转至下一报表" moves on and "跳转至报表列表" returns to the list, while any
        // other text does nothing when clicked.
        if (org.apache.commons.lang3.StringUtils.equals(nextActionText, "跳转至下一报表")) {
            mJumpNextReportTv.setOnClickListener(new NextReportClickListener(this));
        } else if (org.apache.commons.lang3.StringUtils.equals(nextActionText, "跳转至报表列表")) {
            mJumpNextReportTv.setOnClickListener(new ReportListClickListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passing 0 makes setDialogWidth use the custom_dialog_width dimension.
        setDialogWidth(0);
    }

    public void setDialogWidth(int width) {
        Dialog dialog = this.getDialog();
        // getDialog() can be null, in which case nothing is sized.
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
        // Back and outside touches do not close the dialog, so the user has to pick one of the two
        // actions.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnShowListener(new OnShowCallbackListener(this));
        getDialog().setOnKeyListener(this);
        return LayoutInflater.from(this.getActivity()).inflate(R.layout.report_verify_success_next_report_dialog, container, false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();

        // A repeated show first commits a separate removal of this fragment, then makes the add
        // below.
        if (shown) {
            FragmentTransaction removeFt = manager.beginTransaction();
            removeFt.remove(this);
            removeFt.commitAllowingStateLoss();
        }

        ft.add(this, tag);
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // but the saved state will not include it.
        ft.commitAllowingStateLoss();

        ft.show(this);


        this.shown = true;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // These keys clear busy on a ReportActivityNew host. Returning false leaves the event to
        // normal handling, which does not close this non-cancelable dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MENU) {
            if (this.getActivity() instanceof ReportActivityNew) ((ReportActivityNew) this.getActivity()).busy = false;
        }
        return false;
    }
}
