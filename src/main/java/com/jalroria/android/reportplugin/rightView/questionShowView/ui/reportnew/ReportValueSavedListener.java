/*
 * Writes each saved widget value into the fragment's writeData, keyed by the table name, column
 * name and wlid held in the widget's attributes. Nothing is written while writeData is null.
 * Values from autocomplete and radio-group widgets whose tag text contains "%,@" are reduced
 * before writing: only the digits of the part before the first ':' are kept, and a value without
 * ':' becomes empty.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeLogic;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.ExtRadioGroup_onClick;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipRelativeLayout;

class ReportValueSavedListener extends TwoDimensionBlockView {
    final ReportRightQuestionFragmentNew fragment;
    
    ReportValueSavedListener(ReportRightQuestionFragmentNew fragment, Context context, LinearLayout layout,
            ToolTipRelativeLayout toolTipRelativeLayout, ExtValueChangeLogic logic) {
        super(context, layout, toolTipRelativeLayout, logic);
        this.fragment=fragment;
    }
    
    @Override
    public void onExtValueSavedListener(ExtWidgetInterface v, String value, int tag) {
        String tableName = v.getAttrs().getString("TYPES_tableName");
        String columnName = v.getAttrs().getString("TYPES_columnName");
        String wlid = v.getAttrs().getString("TYPES_wlid");
        // String.valueOf turns a null value into the text "null", so savedValue is never null
        // from here on.
        String savedValue = String.valueOf(value);
        if (fragment.writeData != null) {
            // Only these two widget types are checked for the "%,@" tag; every other widget writes
            // savedValue unchanged.
            if (v instanceof ExtAutoCompleteTextView||v instanceof ExtRadioGroup_onClick) {
                // Stays empty when the widget has no tag, so the "%,@" branch is skipped and
                // savedValue is written unchanged.
                String tagText="";
                // The tag lookup sits inside try, so a failing getTag or toString leaves tagText
                // empty instead of aborting the save.
                try{
                    if (v instanceof ExtAutoCompleteTextView) {
                    ExtAutoCompleteTextView autoCompleteView=(ExtAutoCompleteTextView)v;
                    if (autoCompleteView.getTag()!=null) {
                        tagText=autoCompleteView.getTag().toString();
                    }
                }
                else{
                    ExtRadioGroup_onClick radioGroup=(ExtRadioGroup_onClick)v;
                    if (radioGroup.getTag()!=null) {
                        tagText=radioGroup.getTag().toString();
                    }
                }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                
                // keep only the digits of the part before the first ':'
                if (tagText.contains("%,@")) {
                    // Example: "A12:North" splits to "A12" and keeps "12". ":" alone fails the
                    // length check and becomes empty, and so does "1234", which has no colon.
                    if (savedValue.contains(":")&&savedValue.length()>1) {
                        savedValue=savedValue.split(":")[0];
                        // A value that starts with ':', such as ":5", splits to an empty first
                        // part, and that empty text is what gets written.
                        if (!TextUtils.isEmpty(savedValue)) {
                            StringBuffer sb=new StringBuffer();
                            for(int i=0;i<savedValue.length();i++){
                                char c=savedValue.charAt(i);
                                if(Character.isDigit(c))
                                    sb.append(c);
                            }
                            savedValue=sb.toString();
                        }
                    }else{
                        savedValue="";
                    }
                }
            }
            // Runs for every widget type once writeData exists, after any reduction above.
            fragment.writeData.putValue(tableName, columnName, wlid, savedValue);
        }
    }
}
