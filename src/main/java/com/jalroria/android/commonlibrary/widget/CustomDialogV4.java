/*
 * The support-library counterpart of CustomDialog, with the same layout, fields, blank-hiding and
 * callback wiring. It adds showDialog and close, which add and remove the fragment even after the
 * Activity state is saved. The order is newInstance, then showDialog adds the fragment; onCreate
 * removes the window title, onCreateView inflates custom_dialog, onViewCreated fills and hides
 * views, and onStart sets the width to custom_dialog_width.
 */
package com.jalroria.android.commonlibrary.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.CustomDialogV4Listener;
import app.res.Dimen;
import app.res.Layout;
import app.resource.ViewIdResources;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用对话框（support-v4版本）：标题、信息、自定义内容和最多三个按钮，文本为空的部分不显示。
 */
public class CustomDialogV4 extends DialogFragment {

    /**
     * Blank or null texts hide their views; newInstance sets every one of these fields.
     */
    private CharSequence title = "";
    private CharSequence message = "";
    private CharSequence positiveText = "";
    private CharSequence negativeText = "";
    private CharSequence neutralText = "";
    private View customView = null;

    /**
     * 按钮回调，为null时按钮没有点击事件
     */
    CustomDialogV4Listener buttonCallback;

    /**
     * @param title        标题
     * @param message      信息
     * @param positiveText 第一个按钮文本（onPositiveClick）
     * @param negativeText 第二个按钮文本（onNegativeClick）
     * @param neutralText  第三个按钮文本（onNeutralClick）
     * @param customView   自定义内容，可为null
     * @param callback     按钮回调
     * @return 对话框
     */
    public static CustomDialogV4 newInstance(CharSequence title, CharSequence message, CharSequence positiveText,
            CharSequence negativeText, CharSequence neutralText, View customView, CustomDialogV4Listener callback) {
        // Callers pass "" or null for buttons they don't want; for example a neutralText of ""
        // hides button 3 and its container.
        CustomDialogV4 dialog = new CustomDialogV4();
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = positiveText;
        dialog.negativeText = negativeText;
        dialog.neutralText = neutralText;
        dialog.customView = customView;
        dialog.buttonCallback = callback;
        return dialog;
    }

    /**
     * 显示对话框，已显示时不重复添加。允许在Activity保存状态后提交。
     */
    public void showDialog(FragmentManager manager, String tag) {
        // isAdded stops a second call on the same instance from adding the fragment twice; a
        // separate instance is not checked.
        if (isAdded()) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss works even after onSaveInstanceState, where commit would throw
        // IllegalStateException; the add is then not kept if the Activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 关闭对话框
     */
    public void close() {
        // It has the same state-loss tolerance as showDialog, so closing after onSaveInstanceState
        // does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题，标题由布局显示
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when no dialog was created, and then the width step is skipped.
        if (dialog != null) {
            // There is no width override here: the window always takes custom_dialog_width pixels
            // and wraps its height.
            dialog.getWindow().setLayout(getResources().getDimensionPixelOffset(Dimen.custom_dialog_width),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layout.custom_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The skin is applied before the font sizes, so the sizes set next take effect over it.
        SkinManager.getInstance().applySkin(view);
        TextView titleView = (TextView) view.findViewById(ViewIdResources.custom_dialog_title);
        TextView messageView = (TextView) view.findViewById(ViewIdResources.custom_dialog_content_msg);
        LinearLayout customLayout = (LinearLayout) view.findViewById(ViewIdResources.custom_dialog_content_customview);
        Button button1 = (Button) view.findViewById(ViewIdResources.custom_dialog_button_1);
        Button button2 = (Button) view.findViewById(ViewIdResources.custom_dialog_button_2);
        Button button3 = (Button) view.findViewById(ViewIdResources.custom_dialog_button_3);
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

        // With no custom view the container is GONE and takes no space.
        if (customView != null) {
            // 一个View只能有一个父容器，先从原父容器中移除，这样再次显示时可以复用
            ViewGroup parent = (ViewGroup) customView.getParent();
            if (parent != null) {
                parent.removeView(customView);
            }
            // Once added here, the view stays in this dialog until some other container takes it.
            customLayout.addView(customView);
            customLayout.setVisibility(View.VISIBLE);
        } else {
            customLayout.setVisibility(View.GONE);
        }

        // Without a callback the visible buttons still show, but clicks on them do nothing.
        if (buttonCallback != null) {
            button1.setOnClickListener(new CustomDialogV4FirstButtonListener(this));
            button2.setOnClickListener(new CustomDialogV4SecondButtonListener(this));
            button3.setOnClickListener(new CustomDialogV4ThirdButtonListener(this));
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
