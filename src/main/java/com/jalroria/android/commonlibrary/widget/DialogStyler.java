/*
 * Builds, shows and styles alert dialogs, choosing on each call between two paths by the
 * SkinManager.useNewSkin flag. The skinned path inflates a custom layout with
 * createCustomDialogView, wraps it with createDialog, shows it, then wires up to three buttons
 * through setupButtons and sets the window width with styleAlertDialog. The platform path uses
 * AlertDialog.Builder with listener classes that pass clicks to the caller's DialogCallback, shows
 * the dialog, then lets applyDialogSkin clamp its width and tag its private title, message and
 * button views by reflection for SkinManager. Styling runs after show(), once the dialog's views
 * exist.
 */
package com.jalroria.android.commonlibrary.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.Layout;
import app.resource.ViewIdResources;

import com.jalroria.android.commonlibrary.util.ScreenUtil;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Field;

/**
 * 对话框显示帮助类。
 */
public class DialogStyler {

    /**
     * 显示确认对话框。
     *
     * @param context  所要载入对话框资源的应用Context
     * @param title    对话框标题
     * @param message  对话框信息
     * @param callback 选择确定后的回调函数
     * @return 返回AlertDialog
     */
    public static AlertDialog showConfirm(Context context, CharSequence title,
            CharSequence message, final DialogCallback callback) {
        // Passing a null activity makes both paths build the dialog from context alone.
        return showConfirmInActivity(context, null, title, message, callback);
    }

    /**
     * 在指定Activity中显示确认对话框。
     *
     * @param context  所要载入对话框资源的应用Context
     * @param activity 在某个Activity中显示对话框
     * @param title    对话框标题
     * @param message  对话框信息
     * @param callback 选择确定后的回调函数
     * @return 返回AlertDialog
     */
    public static AlertDialog showConfirmInActivity(Context context,
            Activity activity, CharSequence title, CharSequence message,
            final DialogCallback callback) {

        AlertDialog dialog;

        // With the new skin the confirm dialog is the custom layout with 确定 and 取消 buttons and
        // stays cancelable, like the builder path below.
        if (com.jalroria.android.commonlibrary.changeskin.SkinManager.useNewSkin) {
            dialog = showCustomDialogInActivity(context, activity, title, message,
                    callback, null, true);
        } else {
            AlertDialog.Builder builder;
            // A given activity becomes the builder's context, so the dialog attaches to that
            // activity; otherwise the supplied context is used.
            if (activity == null) {
                builder = new AlertDialog.Builder(context);
            } else {
                builder = new AlertDialog.Builder(activity);
            }

            // The positive button hands the callback to ExecuteButtonListener; the negative one
            // uses ActionBarHolder, which calls callback.cancel() and then dismisses.
            builder.setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton("确定",
                            new ExecuteButtonListener(callback))
                    .setNegativeButton("取消",
                            new ActionBarHolder(callback));

            dialog = builder.create();
            dialog.show();

            // Skinning comes after show(), when the dialog's title, message and button views exist
            // and getButton no longer returns null.
            applyDialogSkin(context, dialog);
        }
        return dialog;
    }

    /**
     * 显示不可取消的确认对话框。
     *
     * @param context  所要载入对话框资源的应用Context
     * @param title    对话框标题
     * @param message  对话框信息
     * @param callback 选择确定后的回调函数
     * @return 返回对话框
     */
    public static AlertDialog showNonCancelableConfirm(Context context,
            CharSequence title, CharSequence message,
            final DialogCallback callback) {
        AlertDialog dialog;
        if (com.jalroria.android.commonlibrary.changeskin.SkinManager.useNewSkin) {
            // showCustomDialog casts context to Activity, so on this path the caller must pass an
            // Activity or a ClassCastException is thrown; false makes the custom dialog
            // non-cancelable.
            dialog = showCustomDialog(context, title, message, callback, null, false);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // setCancelable(false) stops the back key and outside taps from cancelling the dialog,
            // leaving the buttons as its only controls.
            builder.setTitle(title)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton("确定",
                            new ExecuteClickListener(callback))
                    .setNegativeButton("取消",
                            new CancelButtonListener(callback));

            dialog = builder.create();
            dialog.show();

            applyDialogSkin(context, dialog);
        }
        return dialog;
    }

    /**
     * 显示使用自定义View作为内容的“确认/取消”对话框。
     *
     * @param context    所要载入对话框资源的应用Context
     * @param title      对话框标题
     * @param customView 自定义的对话框内容View
     * @param callback   选择确定后的回调函数
     * @return 返回AlertDialog
     */
    public static AlertDialog showCustomViewConfirm(Context context, String title,
            View customView, final DialogCallback callback) {
        AlertDialog dialog;

        if (com.jalroria.android.commonlibrary.changeskin.SkinManager.useNewSkin) {
            // The empty message makes createCustomDialogView hide the message view, so customView
            // alone fills the content area; the same Activity cast applies here.
            dialog = showCustomDialog(context, title, "", callback, customView, true);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // No setCancelable call here, so the dialog keeps the builder's default and can be
            // cancelled.
            builder.setTitle(title)
                    .setView(customView)
                    .setPositiveButton("确定",
                            new ExecuteDialogListener(callback))
                    .setNegativeButton("取消",
                            new CancelClickListener(callback));

            dialog = builder.create();
            dialog.show();

            applyDialogSkin(context, dialog);
        }
        return dialog;
    }

    /**
     * 显示信息对话框，此对话框只提供简单的信息，没有确认和取消按钮。
     *
     * @param context 所要载入对话框资源的应用Context
     * @param title   对话框标题
     * @param message 对话框信息
     */
    public static void showMessage(Context context, CharSequence title,
            CharSequence message) {
        showMessageInActivity(context, null, title, message);
    }

    /**
     * 在指定Activity中显示信息对话框。
     *
     * @param context  所要载入对话框资源的应用Context
     * @param activity 在某个Activity中显示对话框
     * @param title    对话框标题
     * @param message  对话框信息
     */
    public static void showMessageInActivity(Context context, Activity activity,
            CharSequence title, CharSequence message) {
        // A null context shows nothing and returns quietly.
        if (context == null) {
            return;
        }

        if (com.jalroria.android.commonlibrary.changeskin.SkinManager.useNewSkin) {
            // The skinned message dialog has one 关闭 button with a null callback and is not
            // cancelable; blank texts for the other two buttons hide them.
            showCustomDialogWithButtonInActivity(context, activity, title, message,
                    "关闭", null, null, false);
        } else {
            AlertDialog.Builder builder;
            if (activity == null) {
                builder = new AlertDialog.Builder(context);
            } else {
                builder = new AlertDialog.Builder(activity);
            }

            // Not cancelable, so back and outside taps do not close it; its only button goes to
            // DismissClickListener.
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("关闭", new DismissClickListener());
            AlertDialog dialog = builder.create();
            dialog.show();

            applyDialogSkin(context, dialog);
        }

    }

    /**
     * 显示信息对话框，提供的按钮使其在任何情况下都不会消失，直到点击关闭按钮。
     *
     * @param context     所要载入对话框资源的应用Context
     * @param title       对话框标题
     * @param message     对话框信息
     * @param buttonTitle 按钮文本
     * @param callback    选择确定后的回调函数
     */
    public static void showMessageWithButton(Context context,
            CharSequence title, CharSequence message,
            String buttonTitle, final DialogCallback callback) {
        if (context == null) {
            return;
        }

        if (com.jalroria.android.commonlibrary.changeskin.SkinManager.useNewSkin) {
            // showCustomDialogWithButton casts context to Activity, so the skinned path needs an
            // Activity context; the button label comes from buttonTitle.
            showCustomDialogWithButton(context, title, message, buttonTitle, callback,
                    null, false);
        } else {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(context);

            // Non-cancelable, so the dialog stays until its single button is pressed.
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(message);
            // SearchCloseListener dismisses the dialog first and then calls callback.execute().
            builder.setPositiveButton(buttonTitle,
                    new SearchCloseListener(callback));
            AlertDialog dialog = builder.create();
            dialog.show();

            applyDialogSkin(context, dialog);
        }
    }

    /**
     * 创建弹出框对象
     *
     * @param context    上下文
     * @param activity   用于显示Dialog的Activity
     * @param cancelable 是否可被取消
     * @param customView 自定义的对话框内容View
     * @return 自定义对话框
     */
    public static AlertDialog createDialog(Context context,
            Activity activity, boolean cancelable, View customView) {
        // Only builds the dialog; callers must call show() themselves. A non-null activity takes
        // precedence over context.
        AlertDialog.Builder builder;
        if (activity == null) {
            builder = new AlertDialog.Builder(context);
        } else {
            builder = new AlertDialog.Builder(activity);
        }

        // Nothing but cancelability and the view is set, so the dialog has no platform title,
        // message or buttons and the custom view carries all of them.
        builder.setCancelable(cancelable).setView(customView);

        return builder.create();
    }

    /**
     * 设置按钮
     *
     * @param button   按钮View
     * @param showView 是否显示和按钮同级的View控件
     * @param text     按钮文本
     * @param callback 回调函数
     * @param type     按钮类型
     * @param dialog   对话框
     */
    public static void setupButton(Button button, View showView,
            CharSequence text, final DialogCallback callback, final int type,
            final AlertDialog dialog) {
        // isNotBlank treats null, empty and whitespace-only text alike: "" or "  " sets the button
        // and its wrapper to GONE, which also frees their layout space; any other text makes both
        // visible.
        if (StringUtils.isNotBlank(text)) {
            if (showView != null) {
                showView.setVisibility(View.VISIBLE);
            }

            button.setVisibility(View.VISIBLE);
            button.setText(text);
            // Each shown button gets a DialogActionListener carrying the callback, its type number
            // and the dialog, so one callback can tell the buttons apart.
            button.setOnClickListener(new DialogActionListener(callback, type, dialog));
        } else {
            button.setVisibility(View.GONE);
            if (showView != null) {
                showView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置自定义对话框的按钮。
     *
     * @param customView     对话框自定义的视图
     * @param positiveButton 确定按钮的文本，当文本为空时，此按钮隐藏不显示
     * @param negativeButton 取消按钮的文本，当文本为空时，此按钮隐藏不显示
     * @param middleButton   中间按钮的文本，当文本为空时，此按钮隐藏不显示
     * @param callback       选择确定后的回调函数
     * @param dialog         对话框
     */
    public static void setupButtons(View customView, CharSequence positiveButton,
            CharSequence negativeButton, CharSequence middleButton,
            final DialogCallback callback, final AlertDialog dialog) {
        // The view passed in must contain all six ids: setupButton dereferences each button, while
        // a missing wrapper is tolerated as null.
        Button button1 = (Button) customView
                .findViewById(ViewIdResources.custom_dialog_button_1);
        Button button2 = (Button) customView
                .findViewById(ViewIdResources.custom_dialog_button_2);
        Button button3 = (Button) customView
                .findViewById(ViewIdResources.custom_dialog_button_3);
        // The casts follow the layout: the third button's wrapper is a LinearLayout, the first two
        // are CardViews.
        LinearLayout button3Layout = (LinearLayout) customView
                .findViewById(ViewIdResources.custom_dialog_button_3_layout);
        CardView button2Layout = (CardView) customView
                .findViewById(ViewIdResources.custom_dialog_button_2_layout);
        CardView button1Layout = (CardView) customView
                .findViewById(ViewIdResources.custom_dialog_button_1_layout);

        // Type numbers 1, 2 and 3 stand for the positive, negative and middle buttons in that
        // order.
        setupButton(button1, button1Layout, positiveButton, callback, 1, dialog);
        setupButton(button2, button2Layout, negativeButton, callback, 2, dialog);
        setupButton(button3, button3Layout, middleButton, callback, 3, dialog);
    }

    /**
     * 创建自定义对话框的视图对象
     *
     * @param context    上下文
     * @param title      对话框标题
     * @param msg        对话框信息
     * @param customView 对话框自定义内容View
     * @return 自定义对话框的视图
     */
    public static View createCustomDialogView(Context context,
            CharSequence title, CharSequence msg, View customView) {
        // Inflated without a parent, then skinned at once, before the title and message text are
        // filled in.
        View customDialogView = LayoutInflater.from(context).inflate(
                Layout.custom_dialog_new_skin, null);
        com.jalroria.android.commonlibrary.changeskin.SkinManager
                .getInstance().applySkin(customDialogView);

        // 对话框标题
        TextView tvTitle = (TextView) customDialogView
                .findViewById(ViewIdResources.custom_dialog_title);
        // A blank title hides the title view instead of leaving an empty row; the message below
        // follows the same rule.
        if (StringUtils.isNotBlank(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // 对话框信息
        TextView tvMsg = (TextView) customDialogView
                .findViewById(ViewIdResources.custom_dialog_content_msg);
        if (StringUtils.isNotBlank(msg)) {
            tvMsg.setVisibility(View.VISIBLE);

            tvMsg.setText(msg);
        } else {
            tvMsg.setVisibility(View.GONE);
        }

        LinearLayout customLayout = (LinearLayout) customDialogView
                .findViewById(ViewIdResources.custom_dialog_content_customview);
        if (customView != null) {
            // addView throws IllegalStateException if customView already has a parent, so a custom
            // view must be detached before it is reused.
            customLayout.addView(customView);
        }

        return customDialogView;
    }

    /**
     * 生成自定义对话框。
     *
     * @param context      上下文
     * @param title        对话框标题
     * @param msg          对话框信息
     * @param callback     选择确定后的回调函数
     * @param customView   对话框自定义内容View
     * @param isCancelable 对话框是否可被取消
     * @return 自定义对话框
     */
    private static AlertDialog showCustomDialog(Context context,
            CharSequence title, CharSequence msg,
            final DialogCallback callback, View customView,
            boolean isCancelable) {
        // Uses context itself as the hosting Activity; a non-Activity context fails this cast.
        return showCustomDialogInActivity(context, (Activity) context, title,
                msg, callback, customView, isCancelable);
    }

    /**
     * 在指定Activity中生成自定义对话框。
     *
     * @param context      所要载入对话框资源的应用Context
     * @param activity     在某个Activity中显示对话框
     * @param title        对话框标题
     * @param msg          对话框信息
     * @param callback     选择确定后的回调函数
     * @param customView   对话框自定义内容View
     * @param isCancelable 对话框是否可被取消
     * @return 自定义对话框
     */
    private static AlertDialog showCustomDialogInActivity(Context context,
            Activity activity, CharSequence title,
            CharSequence msg, final DialogCallback callback,
            View customView, boolean isCancelable) {
        // Order: build and skin the content view, wrap it in a dialog, show it, wire the buttons,
        // then set the window width.
        View customDialogView = createCustomDialogView(context, title, msg,
                customView);

        AlertDialog dialog = createDialog(context, activity, isCancelable,
                customDialogView);

        dialog.show();

        // The empty middle text hides the third button, leaving 确定 and 取消.
        setupButtons(customDialogView, "确定",
                "取消", "", callback, dialog);

        styleAlertDialog(context, dialog);
        return dialog;
    }

    /**
     * 生成自定义只有一个按钮的对话框。
     *
     * @param context        所要载入对话框资源的应用Context
     * @param title          对话框标题
     * @param msg            对话框信息
     * @param positiveButton 确定按钮文本
     * @param callback       选择确定后的回调函数
     * @param customView     对话框自定义内容View
     * @param isCancelable   对话框是否可被取消
     * @return 自定义对话框
     */
    private static AlertDialog showCustomDialogWithButton(Context context,
            CharSequence title, CharSequence msg, CharSequence positiveButton,
            final DialogCallback callback, View customView,
            boolean isCancelable) {
        // Same Activity cast as showCustomDialog.
        return showCustomDialogWithButtonInActivity(context, (Activity) context, title,
                msg, positiveButton, callback, customView, isCancelable);
    }

    /**
     * 在指定Activity中生成自定义只有一个按钮的对话框。
     *
     * @param context        所要载入对话框资源的应用Context
     * @param activity       在某个Activity中显示对话框
     * @param title          对话框标题
     * @param msg            对话框信息
     * @param positiveButton 确定按钮文本
     * @param callback       选择确定后的回调函数
     * @param customView     对话框自定义内容View
     * @param isCancelable   对话框是否可被取消
     * @return 自定义对话框
     */
    private static AlertDialog showCustomDialogWithButtonInActivity(Context context,
            Activity activity, CharSequence title, CharSequence msg, CharSequence positiveButton,
            final DialogCallback callback, View customView,
            boolean isCancelable) {
        View customDialogView = createCustomDialogView(context, title, msg, customView);

        AlertDialog dialog = createDialog(context, activity, isCancelable, customDialogView);

        dialog.show();

        // Blank negative and middle texts hide those buttons, leaving one button labelled
        // positiveButton.
        setupButtons(customDialogView, positiveButton, "", "", callback, dialog);

        styleAlertDialog(context, dialog);
        return dialog;
    }

    /**
     * 创建指定样式（TextAppearance）的文本对象
     *
     * @param context 上下文
     * @param text    字符序列
     * @param resId   文本样式ID
     * @return 创建指定样式（TextAppearance）的文本
     */
    public static SpannableStringBuilder buildStyledText(Context context,
            CharSequence text, int resId) {
        SpannableStringBuilder ssb;
        // Null or blank text becomes an empty builder, so "  " yields "" and a span over 0..0;
        // otherwise the span covers the whole text, 0..3 for "abc".
        if (StringUtils.isBlank(text)) {
            ssb = new SpannableStringBuilder("");
        } else {
            ssb = new SpannableStringBuilder(text);
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end out of the style.
        ssb.setSpan(new TextAppearanceSpan(context, resId), 0, ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * AlertDialog的样式设置。
     *
     * @param context 所要载入对话框资源的应用Context
     * @param dialog  对话框
     */
    public static void styleAlertDialog(Context context, AlertDialog dialog) {
        try {
            // The width dimen is looked up by name at run time; if the app has no
            // custom_dialog_width, getIdentifier returns 0, getDimensionPixelSize throws, and the
            // catch leaves the window size unchanged.
            int width = context.getResources()
                    .getDimensionPixelSize(
                            context.getResources().getIdentifier(
                                    "custom_dialog_width", "dimen",
                                    context.getPackageName()));
            // Fixed width with height wrapping the content; unlike applyDialogSkin this width is
            // not capped at the screen width.
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 应用对话框皮肤
     *
     * @param context 上下文
     * @param dialog  对话框
     */
    public static void applyDialogSkin(Context context, AlertDialog dialog) {
        try {
            int res = context.getResources()
                    .getDimensionPixelSize(
                            context.getResources().getIdentifier(
                                    "custom_dialog_width", "dimen",
                                    context.getPackageName()));
            // The width is capped at the screen width: a 900 px dimen on a 720 px screen gives 720
            // px, while a 600 px dimen stays 600 px.
            int width = ScreenUtil.getScreenWidth(context);
            if (res > width) {
                res = width;
            }
            dialog.getWindow().setLayout(res, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // mAlert is AlertDialog's private controller, and the title and message views are read
            // from it. If the platform's AlertDialog lacks these private fields,
            // NoSuchFieldException is caught and logged and all styling below, buttons included,
            // is skipped.
            Field fild_mAlert = AlertDialog.class.getDeclaredField("mAlert");
            fild_mAlert.setAccessible(true);
            Object alertController = fild_mAlert.get(dialog);

            // getDeclaredField looks only at the controller's own class, not its superclasses.
            Field field_title = alertController.getClass().getDeclaredField(
                    "mTitleView");
            Field field_msg = alertController.getClass().getDeclaredField(
                    "mMessageView");

            field_title.setAccessible(true);
            field_msg.setAccessible(true);

            TextView title = (TextView) field_title.get(alertController);
            TextView msg = (TextView) field_msg.get(alertController);

            // Each view is tagged and skinned only when its field holds one.
            if (title != null) {
                // The text on the skin_tag key is the style SkinManager.applySkin reads: 25sp for
                // the title, 21sp for the message and buttons.
                title.setTag(ViewIdResources.skin_tag, "skin#textSizeStyle:25sp;textColor:text_color_black");
                com.jalroria.android.commonlibrary.changeskin.SkinManager.getInstance().applySkin(title);
            }

            if (msg != null) {
                msg.setTag(ViewIdResources.skin_tag, "skin#textSizeStyle:21sp;textColor:text_color_black");
                com.jalroria.android.commonlibrary.changeskin.SkinManager.getInstance().applySkin(msg);
            }

            // getButton returns null for a button the builder never set; showMessageInActivity
            // sets only the positive one, so the negative branch is skipped there.
            Button btnOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

            if (btnOk != null) {
                btnOk.setTag(ViewIdResources.skin_tag,
                        "skin#textSizeStyle:21sp;textColor:text_color_maincolor");
                // The positive button gets the main colour and the negative one black; applySkin
                // re-fetches the same button object.
                com.jalroria.android.commonlibrary.changeskin.SkinManager.getInstance().applySkin(
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            }

            Button btnCancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            if (btnCancel != null) {
                btnCancel.setTag(ViewIdResources.skin_tag,
                        "skin#textSizeStyle:21sp;textColor:text_color_black");
                com.jalroria.android.commonlibrary.changeskin.SkinManager.getInstance().applySkin(
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 样式化对话框
     *
     * @param context         上下文
     * @param progressDialog  进度条对话框
     */
    public static void styleProgressDialog(Context context, ProgressDialog progressDialog) {
        //样式化对话框
        applyDialogSkin(context, progressDialog);

        //设置进度对话框文字大小

        try {
            // applyDialogSkin has already set the width, title and message through AlertDialog's
            // controller. These fields belong to ProgressDialog itself, and getDeclaredField on
            // ProgressDialog.class finds only fields declared there.
            Field field_msg = ProgressDialog.class.getDeclaredField("mMessageView");
            Field field_num = ProgressDialog.class.getDeclaredField("mProgressNumber");
            Field field_per = ProgressDialog.class.getDeclaredField("mProgressPercent");

            field_msg.setAccessible(true);
            field_num.setAccessible(true);
            field_per.setAccessible(true);

            TextView msg = (TextView) field_msg.get(progressDialog);
            TextView num = (TextView) field_num.get(progressDialog);
            TextView per = (TextView) field_per.get(progressDialog);


            if (msg != null) {
                msg.setTag(ViewIdResources.skin_tag, "skin#textSizeStyle:21sp;textColor:text_color_black");
                com.jalroria.android.commonlibrary.changeskin.SkinManager.getInstance().applySkin(msg);
            }

            // The number and percent labels use 16sp, smaller than the 21sp message.
            if (num != null) {
                num.setTag(ViewIdResources.skin_tag, "skin#textSizeStyle:16sp;textColor:text_color_black");
                com.jalroria.android.commonlibrary.changeskin.SkinManager.getInstance().applySkin(num);
            }

            if (per != null) {
                per.setTag(ViewIdResources.skin_tag, "skin#textSizeStyle:16sp;textColor:text_color_black");
                com.jalroria.android.commonlibrary.changeskin.SkinManager.getInstance().applySkin(per);
            }
        } catch (NoSuchFieldException e) {
            // A missing field or denied access is only logged, and the dialog keeps the styling
            // applied so far.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
