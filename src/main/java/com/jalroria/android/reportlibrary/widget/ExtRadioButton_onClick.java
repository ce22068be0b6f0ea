/*
 * A radio button for report questions that keeps its binding attributes (table, column, record id,
 * block id, custom view JSON and an emptiness flag) in one Bundle, filled from XML and changed by
 * the setters. It reports its view tag as its value and handles its own clicks. When its parent is
 * an ExtRadioGroup_onClick, a click either records it as the group's latest choice or, on a repeat
 * click of the checked option, clears the whole group, so the question can be left unanswered
 * again.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import res.StyleableRes;

public class ExtRadioButton_onClick extends RadioButton implements View.OnClickListener,ExtWidgetInterface {

    /**
     * Holds values under the TYPES_ keys; the getters and setters below read and write this same
     * Bundle, so setters can replace values that came from XML.
     */
    private Bundle attributeAndValue;
    /**
     * Id of this button while it is the group's most recent click target, -1 otherwise.
     */
    private int oldId = -1;
    private boolean isOpenBlockWithValueChange = false;
    /**
     * Starts as true; setOldValue and setNeedSkipAlert overwrite it.
     */
    private boolean needSkipAlert = true;
    private List<ExtValueChangeListener> valueChangeListeners = new ArrayList<>();
    private ExtSaveValueToCacheListener saveValueToCacheListener;
    /**
     * Both constructors read the styled attributes first, then register this button as its own
     * click listener, which onClick relies on.
     */
    public ExtRadioButton_onClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        setOnClickListener(this);

    }

    public ExtRadioButton_onClick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        setOnClickListener(this);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // Only attributes set in XML appear in the indexed loop, so keys for unset attributes stay
        // absent: their getters return null and isEmpty falls back to true.
        TypedArray attr = getContext().obtainStyledAttributes(
                attrs,
                StyleableRes.ExtWidgetInterface);
        attributeAndValue = new Bundle();
        int indexCount = attr.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = attr.getIndex(i);
            if (index == StyleableRes.ExtWidgetInterface_tableNam) {

                // String.valueOf turns a null text into the literal string "null", which is then
                // stored.
                attributeAndValue.putString("TYPES_tableName", String.valueOf(attr.getText(index)));
            } else if (index == StyleableRes.ExtWidgetInterface_column) {
                attributeAndValue.putString("TYPES_columnName", String.valueOf(attr.getText(index)));
            } else if (index == StyleableRes.ExtWidgetInterface_recordId) {
                attributeAndValue.putString("TYPES_wlid", String.valueOf(attr.getText(index)));
            } else if (index == StyleableRes.ExtWidgetInterface_isEmpty) {
                attributeAndValue.putBoolean("TYPES_ISEMPTY", attr.getBoolean(index, true));
            } else if (index == StyleableRes.ExtWidgetInterface_blockId) {
                attributeAndValue.putString("TYPES_BLOCKID", String.valueOf(attr.getText(index)));
            } else if (index == StyleableRes.ExtWidgetInterface_customViewJson) {
                attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", String.valueOf(attr.getText(index)));
            }
        }
        // The TypedArray goes back to the framework here and must not be read after this line.
        attr.recycle();
    }

    @Override
    public Bundle getAttrs() {
        return attributeAndValue;
    }

    @Override
    public void setValue(Object value) {


    }

    @Override
    public void setValue(Object value, boolean isOpenBlockWithValueChange) {

    }

    @Override
    public void setOldValue(Object value, boolean isSkipAlert) {
        this.needSkipAlert = isSkipAlert;
        setValue(value);
    }


    @Override
    public boolean isSkipAlert() {
        return needSkipAlert;
    }

    @Override
    public void setNeedSkipAlert(boolean needSkipAlert) {
        this.needSkipAlert = needSkipAlert;
    }

    /**
     * The tag is also what the group uses to find an option by value.
     */
    @Override
    public Object getValue() {
        return getTag();
    }

    @Override
    public void cleanErrorMessage() {

    }

    @Override
    public void setErrorMessage(String errorMessage) {

    }

    @Override
    public boolean requestViewFocus() {
        return requestFocus();
    }

    /**
     * In touch mode a view takes focus only if it is focusable in touch mode, so this is switched
     * on just long enough for requestFocus to reach a button that has an error. It is then
     * switched off so the next tap clicks the button instead of focusing it.
     */
    public void showErrorMessage(){
        if (StringUtils.isNotEmpty(getError())) {
            setFocusableInTouchMode(true);
            requestFocus();
            setFocusableInTouchMode(false);
        }else{
            setFocusableInTouchMode(false);
        }
    }

    /**
     * Reverses showErrorMessage; the group calls it on every option on each touch down.
     */
    public void hideErrorMessage(){
        clearFocus();
        setFocusableInTouchMode(false);
    }


    @Override
    public void setTableName(String tableName) {
        attributeAndValue.putString("TYPES_tableName", tableName);
    }

    @Override
    public String getTableName() {
        return attributeAndValue.getString("TYPES_tableName");
    }

    @Override
    public void setColumnName(String columnName) {
        attributeAndValue.putString("TYPES_columnName", columnName);
    }

    @Override
    public String getColumnName() {
        return attributeAndValue.getString("TYPES_columnName");
    }

    @Override
    public void setRecordId(String recordId) {
        attributeAndValue.putString("TYPES_wlid", recordId);
    }

    @Override
    public String getRecordId() {
        return attributeAndValue.getString("TYPES_wlid");
    }

    @Override
    public void setCustomControl(String customControlType) {
        attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", customControlType);
    }

    @Override
    public String getCustomControl() {
        return attributeAndValue.getString("TYPES_CUSTOM_VIEW_JSON");
    }

    @Override
    public boolean isEmpty() {

        return attributeAndValue.getBoolean("TYPES_ISEMPTY",true);
    }

    @Override
    public void setIsEmpty(boolean isEmpty) {
        attributeAndValue.putBoolean("TYPES_ISEMPTY",isEmpty);
    }

    @Override
    public void setBlockId(String blockId) {
        attributeAndValue.putString("TYPES_BLOCKID",blockId);
    }

    @Override
    public String getBlockId() {
        return attributeAndValue.getString("TYPES_BLOCKID");
    }

    /**
     * Appends rather than replaces, so repeated registration adds listeners, duplicates included.
     */
    @Override
    public void setOnExtValueChangedListener(ExtValueChangeListener extValueChangedListener) {
        valueChangeListeners.add(extValueChangedListener);
    }

    @Override
    public void setOnExtValueSavedListener(ExtSaveValueToCacheListener valueSavedListener) {
        this.saveValueToCacheListener = valueSavedListener;
    }

    @Override
    public boolean isVisible() {
        return this.getVisibility()== View.VISIBLE;
    }

    /**
     * Example: a first click on id 5 finds oldId -1, so the else branch sets both oldId and the
     * group's lastCheckId to 5; a second click sees both equal 5 and clears the group. If check(7)
     * ran in between, lastCheckId is 7, so the click counts as a fresh choice.
     */
    @Override
    public void onClick(View view) {
        // The cast holds because the constructors attach this listener only to this button.
        ExtRadioButton_onClick selfOption = (ExtRadioButton_onClick)view;
        if(selfOption.getParent() instanceof ExtRadioGroup_onClick){
            ExtRadioGroup_onClick  radioParent = (ExtRadioGroup_onClick)selfOption.getParent();
            // a second click on the already checked option unchecks it
            if(oldId==selfOption.getId() && radioParent.getLastCheckId()==oldId){
                oldId = -1;
                // Resetting every sibling, this one included, makes the next click on any option
                // take the select branch.
                for(int i=0,m=radioParent.getChildCount() ;i<m;i++){
                    if(radioParent.getChildAt(i) instanceof ExtRadioButton_onClick) {
                        ((ExtRadioButton_onClick) radioParent.getChildAt(i)).oldId = -1;
                    }
                }
                // The group's clearCheck also sets its lastCheckId to -1 and fires its
                // checked-change listener with -1.
                radioParent.clearCheck();
            }else{

                for(int i=0,m=radioParent.getChildCount() ;i<m;i++){
                    View child = radioParent.getChildAt(i);
                    if(child instanceof ExtRadioButton_onClick) {
                        ((ExtRadioButton_onClick) child).oldId = -1;
                    }
                }
                // Set after the sibling loop, which would otherwise wipe this button's own oldId
                // as well.
                oldId = selfOption.getId();
                radioParent.setLastCheckId(view.getId());
            }

        }
    }
}
