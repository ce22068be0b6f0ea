/*
 * Builds two kinds of report dialogs and routes their button clicks to a ReportDialogEven. Each
 * builder branches on SkinManager.useNewSkin: when it is set, the dialog comes from DialogStyler's
 * custom views, and otherwise a standard AlertDialog.Builder is used and then styled. Confirm
 * clicks go to a dealDialogEven overload and cancel clicks go to cancel(), both on the object the
 * caller passes in. The two builders call different dealDialogEven overloads and differ in whether
 * confirm dismisses the dialog.
 */
package com.jalroria.android.reportlibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.widget.adapter.DialogSpinnerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

public class DialogUtil {


    /**
     * All three hooks are empty by default, so a subclass overrides only what it handles. The
     * extract-people dialog calls the no-argument dealDialogEven, while createBaseDialogTip calls
     * the overload taking the AlertDialog; overriding the other overload means confirm does
     * nothing.
     */
    public static abstract class ReportDialogEven {

        public void dealDialogEven() {
        }

        public void dealDialogEven(AlertDialog dialog) {
        }

        public void cancel() {
        }
    }

    /**
     * 弹出抽取人员选择对话框
     *
     * @param result          选中人员
     * @param reportDialogEven Dialog所处理的动作
     */
    public static void creatReportExtractPeopleDialog(   final Context context, String result,
                                                        final ReportDialogEven reportDialogEven) {
        // reportDialogEven is called without a null check in both branches below, so it must be
        // non-null here.
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogContent = inflater.inflate(LayoutRes.report_widget_extract_people, null);
        Spinner spinner = (Spinner) dialogContent.findViewById(ViewIds.sp_extract_style);
        // Index 0 is a placeholder entry ahead of the three answer modes; list order is the
        // spinner's position order.
        List<String> extractPeopleStyle = new ArrayList<String>();
        extractPeopleStyle.add("请选择");
        extractPeopleStyle.add("抽中本人现场回答");
        extractPeopleStyle.add("电话直接询问抽中本人");
        extractPeopleStyle.add("代答");
        DialogSpinnerArrayAdapter spinnerAdapter = new DialogSpinnerArrayAdapter(context, extractPeopleStyle);
        spinner.setAdapter(spinnerAdapter);

        TextView extractStyleText = (TextView) dialogContent.findViewById(ViewIds.sp_extract_style_prefix);
        extractStyleText.setText(DialogStyler.buildStyledText(context, "抽中人员回答问卷方式：", StyleRes.dialog_content_text_style));

        TextView extractPeopleName = (TextView) dialogContent.findViewById(ViewIds.tv_extract_people_name);
        extractPeopleName.setText(DialogStyler.buildStyledText(context, "选中人员为：" + result, StyleRes.dialog_content_text_style));
        // With the new skin, DialogStyler.showCustomViewConfirm shows the dialog itself, and each
        // callback runs the report hook before the DialogCallback default.
        if (SkinManager.useNewSkin) {
            DialogStyler.showCustomViewConfirm(context, "抽取人员", dialogContent, new DialogCallback() {
                @Override
                public void execute() {
                    reportDialogEven.dealDialogEven();
                    super.execute();
                }

                @Override
                public void cancel() {
                    reportDialogEven.cancel();
                    super.cancel();
                }
            });
        } else {
            // On the legacy path both buttons run the hook and then dismiss, so the dialog always
            // closes after either choice.
            AlertDialog.Builder extractPeopleDialog = new AlertDialog.Builder(context);
            extractPeopleDialog.setTitle(DialogStyler.buildStyledText(context, "抽取人员", StyleRes.dialog_title_style)).setView(dialogContent)
                    .setNegativeButton(DialogStyler.buildStyledText(context, "取消", StyleRes.dialog_button_style), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            reportDialogEven.cancel();
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(DialogStyler.buildStyledText(context, "确定", StyleRes.dialog_button_style),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            reportDialogEven.dealDialogEven();
                            dialogInterface.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * 弹出几个按钮情况的dialog
     */
    public static AlertDialog createBaseDialogTip( final Context context, CharSequence messgae, View view,
                                                 final ReportDialogEven reportDialogEven) {
        // Assigned once in whichever branch runs; it is final so the click listeners can capture
        // it.
        final AlertDialog dialog;

        // In this branch reportDialogEven must be non-null, since its listeners call it unchecked;
        // only the legacy branch checks for null.
        if (SkinManager.useNewSkin) {
            final View skinDialogContentView =DialogStyler.createCustomDialogView(context, messgae, "", view);
            Button button1 = (Button)skinDialogContentView.findViewById(ViewIds.custom_dialog_button_1);
            Button button2 = (Button)skinDialogContentView.findViewById(ViewIds.custom_dialog_button_2);
            dialog = DialogStyler.createDialog(context, null, false, skinDialogContentView);
            dialog.show();
            button1.setText("确定");
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // New-skin confirm always dismisses after the hook, unlike the legacy branch,
                    // where the hook decides.
                    reportDialogEven.dealDialogEven(dialog);
                    dialog.dismiss();
                }
            });
            button2.setText("取消");
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportDialogEven.cancel();
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            DialogStyler.styleAlertDialog(context, dialog);
        } else {
            // The positive button gets a null listener here and is rewired after show(), because
            // getButton returns the button only once the dialog is shown.
            dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle(DialogStyler.buildStyledText(context, messgae,StyleRes.dialog_content_text_style))
                    .setView(view)
                    .setPositiveButton("确定", null).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (reportDialogEven != null) {
                                reportDialogEven.cancel();
                            }
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
            // This listener replaces the builder's click handling, so the positive button does not
            // dismiss the dialog; the hook receives the dialog and must dismiss it itself.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reportDialogEven != null) {
                        reportDialogEven.dealDialogEven(dialog);
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            DialogStyler.applyDialogSkin(context, dialog);
        }
        // Returned already shown, so callers can dismiss it or read its views.
        return dialog;
    }

}
