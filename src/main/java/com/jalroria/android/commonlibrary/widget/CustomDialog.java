/*
 * A DialogFragment that shows a title, a message, an optional custom view and up to three buttons,
 * filled from fields that newInstance sets. newInstance stores the texts, view and callback;
 * onCreate drops the window title; onCreateView inflates custom_dialog. onViewCreated then skins
 * the view, sizes the fonts, fills each TextView and hides every part whose text is blank, and
 * onStart sizes the window once it exists. Buttons get click listeners only when a callback was
 * given, and each listener receives this dialog.
 */
package com.jalroria.android.commonlibrary.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.CustomDialogListener;
import app.res.Dimen;
import app.res.Layout;
import app.resource.ViewIdResources;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用对话框：标题、信息、自定义内容和最多三个按钮，文本为空的部分不显示。
 */
public class CustomDialog extends DialogFragment {

    /**
     * The simple class name, usable as the fragment tag when showing the dialog.
     */
    public static final String TAG = CustomDialog.class.getSimpleName();

    /**
     * Blank or null values hide their view, because StringUtils.isNotBlank treats null, empty and
     * whitespace-only text alike.
     */
    private CharSequence title = "";
    private CharSequence message = "";
    private CharSequence positiveText = "";
    private CharSequence negativeText = "";
    private CharSequence neutralText = "";
    private View customView = null;
    /**
     * Width in pixels that onStart passes on; 0 means the custom_dialog_width dimension.
     */
    private int dialogWidth = 0;

    /**
     * 按钮回调，为null时按钮没有点击事件
     */
    CustomDialogListener customdialog_button_callback;

    /**
     * 只有一个确定按钮的对话框
     */
    public static CustomDialog newInstance(CharSequence title, CharSequence message, CharSequence positiveText,
            CustomDialogListener callback) {
        // The empty negative and neutral texts hide those two buttons and their containers.
        return newInstance(title, message, positiveText, "", "", null, callback);
    }

    /**
     * 确定、取消两个按钮的对话框
     */
    public static CustomDialog newInstance(CharSequence title, CharSequence message, CharSequence positiveText,
            CharSequence negativeText, CustomDialogListener callback) {
        return newInstance(title, message, positiveText, negativeText, "", null, callback);
    }

    /**
     * 三个按钮和自定义内容的对话框
     *
     * @param title        标题
     * @param message      信息
     * @param positiveText 第一个按钮文本（onPositiveClick）
     * @param negativeText 第二个按钮文本（onNegativeClick）
     * @param neutralText  第三个按钮文本（onNeutralClick）
     * @param customView   自定义内容，可为null
     * @param callback     按钮回调
     * @return 对话框
     */
    public static CustomDialog newInstance(CharSequence title, CharSequence message, CharSequence positiveText,
            CharSequence negativeText, CharSequence neutralText, View customView, CustomDialogListener callback) {
        CustomDialog dialog = new CustomDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = positiveText;
        dialog.negativeText = negativeText;
        dialog.neutralText = neutralText;
        dialog.customView = customView;
        dialog.customdialog_button_callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题，标题由布局显示
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onStart() {
        // 窗口在onStart之后才存在，此时设置宽度
        super.onStart();
        setCustomDialogWith(dialogWidth);
    }

    /**
     * 设置对话框宽度
     *
     * @param dialog_width 宽度（像素），为0时使用custom_dialog_width
     */
    public void setCustomDialogWith(int dialog_width) {
        // getDialog is null before the dialog exists, and then the call does nothing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // For example, setCustomDialogWith(0) resolves the dimension to whole pixels, while a
            // positive value is used as given.
            if (dialog_width == 0) {
                dialog_width = getResources().getDimensionPixelOffset(Dimen.custom_dialog_width);
            }
            // The height wraps the content; only the width is forced.
            dialog.getWindow().setLayout(dialog_width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layout.custom_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The skin runs first, so the font sizes set next take effect over it.
        SkinManager.getInstance().applySkin(view);
        TextView titleView = (TextView) view.findViewById(ViewIdResources.custom_dialog_title);
        TextView messageView = (TextView) view.findViewById(ViewIdResources.custom_dialog_content_msg);
        LinearLayout customLayout = (LinearLayout) view.findViewById(ViewIdResources.custom_dialog_content_customview);
        Button button1 = (Button) view.findViewById(ViewIdResources.custom_dialog_button_1);
        Button button2 = (Button) view.findViewById(ViewIdResources.custom_dialog_button_2);
        Button button3 = (Button) view.findViewById(ViewIdResources.custom_dialog_button_3);
        // getActivity supplies the context for the dimension lookup; at level "1" the title uses
        // common_text_size_25sp.
        ViewFontManager.getInstance().applyTitleStyle(titleView, getActivity());
        ViewFontManager.getInstance().applyMessageFont(messageView, getActivity());

        setText(titleView, title);
        setText(messageView, message);
        // Button 1 shows the positive text, 2 the negative and 3 the neutral; the listeners below
        // follow the same order.
        setText(button1, positiveText);
        setText(button2, negativeText);
        setText(button3, neutralText);
        // 隐藏没有文本的按钮所在的容器
        hideEmptyButtonLayout(view, ViewIdResources.custom_dialog_button_1_layout, positiveText);
        hideEmptyButtonLayout(view, ViewIdResources.custom_dialog_button_2_layout, negativeText);
        hideEmptyButtonLayout(view, ViewIdResources.custom_dialog_button_3_layout, neutralText);

        // The custom container is shown only when a view was given; otherwise it is GONE and takes
        // no space.
        if (customView != null) {
            // 一个View只能有一个父容器，先从原父容器中移除
            ViewGroup parent = (ViewGroup) customView.getParent();
            if (parent != null) {
                parent.removeView(customView);
            }
            // Adding the same View to another dialog later moves it there and leaves this
            // container empty.
            customLayout.addView(customView);
            customLayout.setVisibility(View.VISIBLE);
        } else {
            customLayout.setVisibility(View.GONE);
        }

        // Without a callback the visible buttons still show, but clicks on them do nothing.
        if (customdialog_button_callback != null) {
            button1.setOnClickListener(new CustomDialogFirstButtonListener(this));
            button2.setOnClickListener(new CustomDialogSecondButtonListener(this));
            button3.setOnClickListener(new CustomDialogThirdButtonListener(this));
        }
    }

    /**
     * 文本为空时隐藏控件
     */
    private void setText(TextView textView, CharSequence text) {
        // Whitespace-only text counts as blank; for example " " hides the view.
        if (StringUtils.isNotBlank(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void hideEmptyButtonLayout(View view, int layoutId, CharSequence text) {
        // A layout without the container ID returns null and is skipped, so only setText hides the
        // button itself.
        View layout = view.findViewById(layoutId);
        if (layout != null) {
            layout.setVisibility(StringUtils.isNotBlank(text) ? View.VISIBLE : View.GONE);
        }
    }
}
