/*
 * Shows a full-screen, untitled dialog that pages through guide pictures named in a
 * comma-separated PICTURE_NAME value, with one indicator dot per picture and a finish button.
 * newInstance sets the listener and values directly and also stores the values in the arguments
 * bundle, so onCreate can restore them after the system recreates the fragment. onViewCreated
 * applies the skin, then initViews finds the views and bindGuidePages builds the pager, the dots
 * and the listeners. The page-change and finish listeners read and write the package-visible
 * fields pointLayout, currentPage, adapter, finishButton and callback directly.
 */
package com.jalroria.android.commonlibrary.guide;

import android.app.DialogFragment;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.callback.CustomGuideDialogListener;
import app.res.Layout;
import app.resource.StyleRes;
import app.resource.ViewIdResources;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;

import java.util.Arrays;

public class CustomGuideDialog extends DialogFragment
{
    
    public final static String TAG = CustomGuideDialog.class.getSimpleName();
    /**
     * 指导对话框监听器
     */
    CustomGuideDialogListener callback;
    
    /**
     * 引导页图片
     */
    private String[] pictureNames = { "" };
    
    /**
     * 指导对话框宿主布局
     */
    private RelativeLayout hostLayout;
    
    /**
     * 结束按钮
     */
    Button finishButton;
    
    /**
     * 图片翻页视图
     */
    private ViewPager guidePager;
    
    /**
     * 指示点父容器
     */
    LinearLayout pointLayout;

    /**
     * 指导页适配器
     */
    GuidePagerAdapter adapter;
    
    /**
     * 当前页
     */
    int currentPage = 0;

    /**
     * 数据集数据
     */
    private ContentValues values;

    /**
     * 创建实例
     * 
     * @param values 含 PICTURE_NAME 的数据
     * @param callback 完成回调
     * @return 对话框实例
     */
    public static CustomGuideDialog newInstance(ContentValues values, CustomGuideDialogListener callback)
    {
        CustomGuideDialog guideDialog = new CustomGuideDialog();
        guideDialog.callback = callback;
        // The field is set as well as the bundle, so a freshly created dialog's onCreate skips
        // reading the arguments.
        guideDialog.values = values;
        Bundle args = new Bundle();
        args.putParcelable("values", values);
        guideDialog.setArguments(args);
        return guideDialog;
    }

    @Override
    public void setStyle(int style, int theme)
    {
        super.setStyle(style, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The values are read back from the arguments only when the field is empty, as after the
        // system rebuilds the fragment with its no-argument constructor.
        if (values == null && getArguments() != null)
        {
            values = getArguments().getParcelable("values");
        }
        // A dialog restored by the system has no callback, so the finish button just dismisses it.
        if (callback == null)
        {
            callback = new CustomGuideDialogListener()
            {
            };
        }
        // setStyle has to run before the dialog is created to take effect, which is why it is
        // called here and not later in onStart.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleRes.dialog_style);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        setFullScreen();
    }

    public void setFullScreen()
    {
        // getDialog returns the dialog only once it exists, so this is called from onStart rather
        // than onCreate.
        Window window = this.getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(Layout.custom_guide_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        SkinManager.getInstance().applySkin(view);
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * 初始化视图
     * 
     * @param view 根视图
     */
    protected void initViews(View view)
    {
        hostLayout = (RelativeLayout) view.findViewById(ViewIdResources.host_guide_layout);
        // The host is hidden while the views are looked up and is shown again at the start of
        // bindGuidePages.
        hostLayout.setVisibility(View.GONE);
        finishButton = (Button) view.findViewById(ViewIdResources.guide_finish_button);        
        ViewFontManager.getInstance().applyButtonFont(finishButton, getActivity());
        finishButton.setVisibility(View.GONE);
        guidePager = (ViewPager) view.findViewById(ViewIdResources.guide_view_pager);
        pointLayout = (LinearLayout) view.findViewById(ViewIdResources.point_linear_layout);
        bindGuidePages();

    }

    /**
     * 加载指导图
     */
    private void bindGuidePages()
    {
        hostLayout.setVisibility(View.VISIBLE);
        // A value such as "a,b,c" gives three pages, while an empty value gives one page with an
        // empty name.
        pictureNames = values.getAsString("PICTURE_NAME").split(",");
        // A limit equal to the page count keeps every page alive, so swiping back never
        // re-inflates a page or reloads its drawable.
        guidePager.setOffscreenPageLimit(pictureNames.length); 
        // With one picture no page change fires, so the finish button is shown here, and otherwise
        // GuidePageChangeListener shows it on the last page.
        if (pictureNames.length == 1)
        {
            finishButton.setVisibility(View.VISIBLE);
        }
        adapter = new GuidePagerAdapter(getActivity(), Arrays.asList(pictureNames));
        guidePager.setAdapter(adapter);
        guidePager.setCurrentItem(0);
        PointIndicator pointIndicator = new PointIndicator();
        pointIndicator.createPointIndicators(pointLayout, pictureNames.length);
        // Both listeners keep a reference to this dialog and change its fields as the user swipes
        // or taps.
        finishButton.setOnClickListener(new GuideFinishClickListener(this));
        guidePager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

}
