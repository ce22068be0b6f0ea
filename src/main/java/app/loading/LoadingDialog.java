/*
 * Shows a full-screen, transparent modal dialog holding a text label and a looping animation,
 * configured entirely from a LoadingDialogBuilder. The constructor applies the builder's cancel
 * flags. onCreate inflates the layout, sizes the animation container from the builder's width and
 * height, adds a GifView and then stretches the window. The font manager is applied to the label
 * on create and again on every show.
 */
package app.loading;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.Layout;
import app.resource.ViewIdResources;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;

/**
 * 自定义loading动画的模态对话框
 * <p/>
 */
public class LoadingDialog extends Dialog {

    public static final String TAG = LoadingDialog.class.getSimpleName();
    private LoadingDialogBuilder builder;
    TextView loadingText;

    /**
     * 由 {@link LoadingDialogBuilder#build()} 创建
     */
    LoadingDialog(LoadingDialogBuilder builder) {
        // The dialog is themed with the builder's skin context, while inflation and font loading
        // use appContext.
        super(builder.context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        this.builder = builder;
        setCancelable(this.builder.cancelable);
        setCanceledOnTouchOutside(this.builder.canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation goes through the builder's inflater, which was obtained from appContext.
        View layout = builder.inflater.inflate(Layout.custom_loading_dialog, null, false);
        loadingText = layout.findViewById(ViewIdResources.loading_tv);
        // 使用管理字体类的方法，调整View的字体
        ViewFontManager.getInstance().applyFont(loadingText, builder.appContext);
        setContentView(layout);
        addGifView(layout);
        // 填充整屏
        fillWindow();
    }

    /**
     * 填充整屏，背景透明。
     */
    public void fillWindow() {
        // MATCH_PARENT in both directions plus a transparent window background make the dialog
        // cover the screen while only the layout's own views show.
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        // The font is reapplied on every show, not only at creation, so a dialog shown again uses
        // whatever font the manager currently gives.
        super.show();
        // 替换页面字体
        ViewFontManager.getInstance().applyFont(loadingText, builder.appContext);
    }

    private void addGifView(View layout) {
        LinearLayout gifContainer = layout.findViewById(ViewIdResources.customloadingdialog_layout);
        ViewGroup.LayoutParams layoutParams = gifContainer.getLayoutParams();
        // The container gets the same width and height that are passed to GifView as its target
        // box, so the animation is scaled to fit it.
        layoutParams.width = builder.width;
        layoutParams.height = builder.height;
        gifContainer.setLayoutParams(layoutParams);
        GifView gifView;
        // A zero id means none was set: the id is looked up by the name loading_gif in
        // appContext's drawables and stored back into the builder, so a later create sees a
        // nonzero id and takes the other branch.
        if (builder.gifResId == 0) {
            if (builder.appContext != null) {
                builder.gifResId = builder.appContext.getResources().getIdentifier("loading_gif",
                        "drawable", builder.appContext.getPackageName());
                gifView = new GifView(builder.appContext, null, builder.gifResId, builder.width, builder.height);
            } else {
                gifView = null;
            }
        } else {
            // A nonzero id is loaded through SkinManager.appContext; GifView reads from it when it
            // is non-null and otherwise from builder.appContext.
            gifView = new GifView(builder.appContext, SkinManager.appContext,
                    builder.gifResId, builder.width, builder.height);
        }
        gifContainer.addView(gifView);
    }

}
