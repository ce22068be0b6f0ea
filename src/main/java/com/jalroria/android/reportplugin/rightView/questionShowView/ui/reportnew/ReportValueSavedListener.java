package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeLogic;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.ExtRadioGroup_onClick;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipRelativeLayout;

/**
 * Writes each saved widget value into the fragment's writeData, keyed by the widget's table,
 * column and wlid attributes.
 */
class ReportValueSavedListener extends TwoDimensionBlockView {
    final ReportRightQuestionFragmentNew fragment;
    
    ReportValueSavedListener(ReportRightQuestionFragmentNew q, Context context, LinearLayout layout,
            ToolTipRelativeLayout toolTipRelativeLayout, ExtValueChangeLogic logic) {
        super(context, layout, toolTipRelativeLayout, logic);
        fragment=q;
    }
    
    @Override
    public void onExtValueSavedListener(ExtWidgetInterface v, String value, int tag) {
        String tableName = v.getAttrs().getString("TYPES_tableName");
        String columnName = v.getAttrs().getString("TYPES_columnName");
        String wlid = v.getAttrs().getString("TYPES_wlid");
        // String.valueOf turns a null value into the text "null", so op is never null from here
        // on.
        String op = String.valueOf(value);
        // While writeData is null, the saved value is dropped.
        if (fragment.writeData != null) {
            if (v instanceof ExtAutoCompleteTextView||v instanceof ExtRadioGroup_onClick) {
                // Stays empty when the widget has no tag, so the "%,@" branch is skipped and op is
                // written unchanged.
                String tagn="";
                try{
                    if (v instanceof ExtAutoCompleteTextView) {
                    ExtAutoCompleteTextView ev=(ExtAutoCompleteTextView)v;
                    if (ev.getTag()!=null) {
                        tagn=ev.getTag().toString();
                    }
                }
                else{
                    ExtRadioGroup_onClick ev=(ExtRadioGroup_onClick)v;
                    if (ev.getTag()!=null) {
                        tagn=ev.getTag().toString();
                    }
                }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                
                // keep only the digits of the part before the first ':'
                if (tagn.contains("%,@")) {
                    // A value with no ':' or only one character is cleared. For example,
                    // "12a:Name" keeps "12a", and then keeping only digits gives "12".
                    if (op.contains(":")&&op.length()>1) {
                        op=op.split(":")[0];
                        if (!TextUtils.isEmpty(op)) {
                            StringBuffer sb=new StringBuffer();
                            for(int i=0;i<op.length();i++){
                                char c=op.charAt(i);
                                if(Character.isDigit(c))
                                    sb.append(c);
                            }
                            // If the part before ':' has no digits, an empty string is written.
                            op=sb.toString();
                        }
                    }else{
                        op="";
                    }
                }
            }
            fragment.writeData.putValue(tableName, columnName, wlid, op);
        }
    }
}
