/*
 * Reads the widget-interface attributes from an XML attribute set into a Bundle keyed by the
 * TYPES_ string constants, so a custom view keeps its table, column, record, block, emptiness and
 * custom-view-JSON settings together. A caller constructs it with a Context, calls initAttrs with
 * the view's AttributeSet, then reads the result through getAttrs.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

import java.util.List;

import res.StyleableRes;

public class ViewAttributeHelper {

    /**
     * Bundle keys: each attribute that initAttrs recognises is stored under one of these.
     */
    String TYPES_TABLE_NAME="TYPES_tableName";
    String TYPES_COLUMN_NAME="TYPES_columnName";
    String TYPES_WLID ="TYPES_wlid";
    String TYPES_EMPTY="TYPES_ISEMPTY";
    String TYPES_BLOCK_ID = "TYPES_BLOCKID";
    String TYPES_CUSTOM_VIEW_JSON = "TYPES_CUSTOM_VIEW_JSON";
    private Context context;
    /**
     * Null until initAttrs runs, so getAttrs returns null before that, and each initAttrs call
     * replaces it with a fresh Bundle.
     */
    private Bundle attributeAndValue;
    private List<ExtValueChangeListener> valueChangeListeners;

    public ViewAttributeHelper(Context context){
        this.context = context;
    }

    public void initAttrs(AttributeSet attrs){
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs,
                StyleableRes.ExtWidgetInterface);
        // parse the attributes here;
        attributeAndValue = new Bundle();
        int mAttrCount = typedArray.getIndexCount();
        // getIndexCount counts only the attributes actually set in the XML, so an attribute left
        // out gets no key in the Bundle at all, not a default entry.
        for(int i=0;i<mAttrCount;i++) {
            final int attr = typedArray.getIndex(i);
            if (attr == StyleableRes.ExtWidgetInterface_tableNam) {
                CharSequence table_name = typedArray.getText(attr);
                // String.valueOf on a null CharSequence stores the four-letter text "null", not a
                // null value, and the same holds for the other text attributes below.
                attributeAndValue.putString(TYPES_TABLE_NAME, String.valueOf(table_name));

            } else if (attr == StyleableRes.ExtWidgetInterface_column) {
                CharSequence column_name = typedArray.getText(attr);
                attributeAndValue.putString(TYPES_COLUMN_NAME, String.valueOf(column_name));
            } else if (attr == StyleableRes.ExtWidgetInterface_recordId) {
                CharSequence wlid = typedArray.getText(attr);
                attributeAndValue.putString(TYPES_WLID, String.valueOf(wlid));
            } else if (attr == StyleableRes.ExtWidgetInterface_isEmpty) {
                boolean isEmpty = typedArray.getBoolean(attr, true);
                attributeAndValue.putBoolean(TYPES_EMPTY, isEmpty);
            } else if (attr == StyleableRes.ExtWidgetInterface_blockId) {
                CharSequence mBlockId = typedArray.getText(attr);
                attributeAndValue.putString(TYPES_BLOCK_ID, String.valueOf(mBlockId));
            } else if (attr == StyleableRes.ExtWidgetInterface_customViewJson) {
                CharSequence mCustomViewJson = typedArray.getText(attr);
                attributeAndValue.putString(TYPES_CUSTOM_VIEW_JSON, String.valueOf(mCustomViewJson));
            }
        }
        // Recycling hands the TypedArray back to the system, so it has to come after every read
        // above.
        typedArray.recycle();
    }

    public Bundle getAttrs(){
        return this.attributeAndValue;
    }
}
