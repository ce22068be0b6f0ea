/*
 * Dialog fragment shown after verification passes, offering upload or skip. onAttach takes the
 * host Activity as the VerifySuccessCallback, and onCreate sets an untitled dialog style.
 * onCreateView clears the window background and inflates the layout. onViewCreated skins the view,
 * hides the upload button when the menu config excludes upload, and wires both buttons to
 * listeners that dismiss the dialog and then call the host.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportplugin.R;
import com.jalroria.core.exception.ThtfException;

/**
 * 审核验证通过后的对话框，选择上传或者跳过。
 */
public class VerifySuccessDialog extends DialogFragment {

    /**
     * Set only in onAttach and read by UploadClickListener and SkipClickListener, so the host must
     * implement the callback before any button is clicked.
     */
    VerifySuccessCallback callback;


    @Override
    public void onAttach(Context context) {
        // The host is expected to be the attached Activity itself; no other source for the
        // callback exists.
        if (context instanceof VerifySuccessCallback) {
            callback = (VerifySuccessCallback) context;
        } else {
            try {
                // When the context does not implement the callback, the exception is thrown and
                // caught right here, so attaching goes on and callback stays null.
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
        // No title bar, with the Holo light dialog theme as the base style.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SkinManager.getInstance().applySkin(view);
        TextView uploadTv = view.findViewById(R.id.upload);
        TextView skipTv = view.findViewById(R.id.skip_inquire);
        // The upload button is shown only when the menu config includes upload; its listener is
        // attached either way, but a GONE view takes no clicks.
        if (Constants.MENU_CONTAIN_UPLOAD) {
            uploadTv.setVisibility(View.VISIBLE);
        } else {
            uploadTv.setVisibility(View.GONE);
        }
        uploadTv.setOnClickListener(new UploadClickListener(this));

        skipTv.setOnClickListener(new SkipClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent ColorDrawable, so only the inflated layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated against the container without attaching, because the fragment adds the returned
        // view itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.report_verify_success_dialog, container, false);
    }

}
