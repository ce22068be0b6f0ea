/*
 * A CustomDialog whose title, three button labels, content view, listener and width are set on
 * plain fields by newInstance instead of through a Bundle. onCreateView inflates custom_sx_dialog.
 * onViewCreated then applies the skin, lets initview find and hide every part, lets setArgument
 * show only the parts that were given, and lets setListener wire the buttons. onStart sizes the
 * window once the dialog exists. The order in onViewCreated matters, because setArgument only ever
 * makes parts visible and relies on initview having hidden them first.
 */
package com.jalroria.android.reportlibrary.widget.animalYear;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.CustomDialogListener;
import app.res2.DimenResourceIds;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;
import com.jalroria.android.commonlibrary.widget.CustomDialog;

/**
 * 自定義生肖選擇對話框
 */
public class CustomSXDialog extends CustomDialog {
    public static final String TAG = CustomDialog.class.getSimpleName();
    private TextView custom_dialog_title ;
    private LinearLayout custom_dialog_content_customview ;
    private Button custom_dialog_button_1;
    private Button custom_dialog_button_2;
    private Button custom_dialog_button_3;
    private String title_val = "";
    private String button1_val = "";
    private String button2_val = "";
    private String button3_val="";
    private int dialog_width = 0;
    private View customdialog_customView = null;
    CustomDialogListener customdialog_button_callback;
    /**
     * Copies each argument straight into the new instance's fields. An empty label keeps its
     * button hidden; a null label is not equal to "", so that button is shown.
     */
    public static CustomSXDialog newInstance(String title_val,String button1_val,String button2_val,String button3_val,
                                           View customdialog_customView,CustomDialogListener customdialog_button_callback,int dialog_width)
    {
        CustomSXDialog customSXDialog = new CustomSXDialog();
        customSXDialog.title_val = title_val;
        customSXDialog.button1_val = button1_val;
        customSXDialog.button2_val = button2_val;
        customSXDialog.dialog_width = dialog_width;
        customSXDialog.button3_val=button3_val;
        customSXDialog.customdialog_button_callback = customdialog_button_callback;
        customSXDialog.customdialog_customView = customdialog_customView;
        return customSXDialog;
    }

    /**
     * Shows the title, each button and the content view only when a value was given; anything left
     * out stays hidden from initview.
     */
    private void setArgument(){
        if(!"".equals(title_val)){
            custom_dialog_title.setVisibility(View.VISIBLE);
            custom_dialog_title.setText(title_val);
        }
        if(!"".equals(button1_val)){
            custom_dialog_button_1.setVisibility(View.VISIBLE);
            custom_dialog_button_1.setText(button1_val);
        }
        if(!"".equals(button2_val)){
            custom_dialog_button_2.setVisibility(View.VISIBLE);
            custom_dialog_button_2.setText(button2_val);
        }
        if(!"".equals(button3_val)){
            custom_dialog_button_3.setVisibility(View.VISIBLE);
            custom_dialog_button_3.setText(button3_val);
        }

        if(customdialog_customView!=null){
            custom_dialog_content_customview.setVisibility(View.VISIBLE);
            // Clears anything this container held before the content view is added again.
            custom_dialog_content_customview.removeAllViews();
            // A View can have only one parent, and addView throws if it is still attached.
            // Detaching here lets the same content view be reused. This removes only this view from its
            // old parent.
            ViewGroup parent = (ViewGroup)customdialog_customView.getParent();
            if(parent!=null){
                parent.removeView(customdialog_customView);
            }
            custom_dialog_content_customview.addView(customdialog_customView);
        }
    }

    @Override
    public void setStyle(int style, int theme) {
        super.setStyle(style, theme);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onStart() {
        super.onStart();
        // The width is applied here because the dialog and its window exist by now; earlier,
        // getDialog could return null and the call would do nothing.
        setCustomDialogWith(dialog_width);
    }

    @Override
    public void setCustomDialogWith(int dialog_width){
        Dialog dialog = getDialog();
        if(dialog!=null) {
            if (dialog_width == 0) {
                dialog_width = getResources().getDimensionPixelOffset(DimenResourceIds.dp_560);
            }

            dialog.getWindow().setLayout(dialog_width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(LayoutRes.custom_sx_dialog,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SkinManager.getInstance().applySkin(view);
        initview(view);
        setArgument();
        setListener();

    }

    /**
     * Finds the five parts, applies the title and button font styles, then hides all of them so
     * that setArgument decides what appears.
     */
    private void initview(View view){
        custom_dialog_title = (TextView)view.findViewById(ViewIds.custom_dialog_title);
        custom_dialog_content_customview = (LinearLayout)view.findViewById(ViewIds.custom_dialog_content_customview);
        custom_dialog_button_1 = (Button)view.findViewById(ViewIds.custom_dialog_button_1);
        custom_dialog_button_2 = (Button)view.findViewById(ViewIds.custom_dialog_button_2);
        custom_dialog_button_3=(Button)view.findViewById(ViewIds.custom_dialog_button_3);
        ViewFontManager.getInstance().applyTitleStyle(custom_dialog_title,getActivity());
        ViewFontManager.getInstance().applyButtonStyle(custom_dialog_button_1,getActivity());
        ViewFontManager.getInstance().applyButtonStyle(custom_dialog_button_2,getActivity());
        ViewFontManager.getInstance().applyButtonStyle(custom_dialog_button_3,getActivity());
        custom_dialog_title.setVisibility(View.GONE);
        custom_dialog_content_customview.setVisibility(View.GONE);
        custom_dialog_button_1.setVisibility(View.GONE);
        custom_dialog_button_2.setVisibility(View.GONE);
        custom_dialog_button_3.setVisibility(View.GONE);
    }
    /**
     * Hides every part and empties all values, including the content view and the callback. After
     * this, setArgument would show nothing and setListener would wire nothing.
     */
    private void resetDialogData(){
        custom_dialog_title.setVisibility(View.GONE);
        custom_dialog_content_customview.setVisibility(View.GONE);
        custom_dialog_button_1.setVisibility(View.GONE);
        custom_dialog_button_2.setVisibility(View.GONE);
        custom_dialog_button_3.setVisibility(View.GONE);
        title_val = "";
        button1_val = "";
        button2_val = "";
        button3_val="";
        customdialog_customView = null;
        customdialog_button_callback=null;
    }
    /**
     * Without a callback no listener is set, so the buttons do nothing when pressed. Button 1 maps
     * to onPositiveClick, button 2 to onNegativeClick and button 3 to onNeutralClick, and each
     * call passes this dialog instance.
     */
    private void  setListener(){
        if(customdialog_button_callback!=null){
            custom_dialog_button_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customdialog_button_callback.onPositiveClick(CustomSXDialog.this);
                }
            });
            custom_dialog_button_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customdialog_button_callback.onNegativeClick(CustomSXDialog.this);
                }
            });
            custom_dialog_button_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customdialog_button_callback.onNeutralClick(CustomSXDialog.this);
                }
            });
        }
    }

}
