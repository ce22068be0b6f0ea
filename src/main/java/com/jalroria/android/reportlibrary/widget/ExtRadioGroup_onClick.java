/*
 * A radio group for a report question whose value is the tag of its checked ExtRadioButton_onClick
 * child. Values come in through setValue, which finds an option by tag or falls back to a linked
 * ExtEditText for free text. Values go out through the checked-change listener, which computes the
 * new value, updates the empty flag and, when the value differs from the last one seen, calls the
 * save listener and then each change listener. The check and clearCheck overrides keep lastCheckId
 * in step with the selection, and the child buttons read it to let a repeat click clear the
 * choice.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import res.ColorRes;
import res.StyleableRes;
import app.res2.ViewIds;

public class ExtRadioGroup_onClick extends RadioGroup implements ExtWidgetInterface{
    /**
     * Tag of the option tied to mExtEditText; while that option is checked, the group's value is
     * the edit text's content instead.
     */
    public static final String TAG_ExtEditText = "-999";
    private Bundle attributeAndValue;
    ExtEditText mExtEditText;
    /**
     * The free-text handling in setValue and in the listener runs only when this is true.
     */
    boolean isContainEdit = false;
    /**
     * Starts null, so the first change event, even one with an empty value, counts as a change and
     * notifies the listeners.
     */
    String oldValue;
    /**
     * Id last passed to check or setLastCheckId, -1 after clearCheck, and 0 before any of these.
     */
    int lastCheckId;
    ExtSaveValueToCacheListener saveValueToCacheListener;
    /**
     * Handed to the change listeners and reset to false at the end of each change event.
     */
    boolean isOpenBlockWithValueChange = false;
    private boolean needSkipAlert = true;
    /**
     * Field initializers run before this body, so the listener fields declared below already hold
     * their instances here.
     */
    public ExtRadioGroup_onClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        setOnCheckedChangeListener(onCheckedChangeListener);
        setOnTouchListener(onTouchListener);

    }
    private OnCheckedChangeListener onCheckedChangeListener  = new OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged( RadioGroup group,  int checkedId) {
            int changeRadioIndex = -1;
            String newValue = "";
            String widgetValue = "";
            // findViewById with -1 finds nothing, so a cleared selection takes the else branch.
            if(group.findViewById(checkedId)!=null){
                ExtRadioButton_onClick extRadioButton = (ExtRadioButton_onClick) group.findViewById(checkedId);
                newValue = (extRadioButton.getValue() == null ? "" : String.valueOf(extRadioButton.getValue()));
                widgetValue = extRadioButton.getTag().toString();
                // changeRadioIndex is the child position of the checked option, or -1 when nothing
                // is checked.
                for (int i = 0;i<group.getChildCount();i++){
                    if(group.getChildAt(i).getId()==checkedId){
                        changeRadioIndex = i;
                    }
                }
            }else{
                // check and clearCheck set lastCheckId only after the framework call returns, so
                // it still names the option checked before the clear, and that option's background
                // is reset.
                if (group.findViewById(lastCheckId)!=null){
                    ((ExtRadioButton_onClick) group.findViewById(lastCheckId)).setBackgroundColor(getResources().getColor(ColorRes.report_transparent_color));
                }
            }
            if(isContainEdit && mExtEditText!=null){
                // Picking the free-text option makes its text the value and enables editing; any
                // other option disables the edit text and empties it if it held text.
                if(StringUtils.equalsIgnoreCase(widgetValue, TAG_ExtEditText)){
                    newValue = mExtEditText.getValue().toString();
                    mExtEditText.setEnabled(true);
                }else{
                    if(mExtEditText.isEnabled()) {
                        mExtEditText.setEnabled(false);
                        if (StringUtils.isNotBlank(mExtEditText.getValue().toString())) {
                            mExtEditText.setValue("");
                        }
                    }
                }
            }

            // Runs on every event, even when the value is unchanged and no listener is called.
            setEmptyAttr(newValue);
            // StringUtils.equals is null-safe; on a change the save listener is always called
            // before the change listeners.
            if( !StringUtils.equals(newValue,oldValue)){
                if(null!=saveValueToCacheListener){
                    saveValueToCacheListener.onExtValueSavedListener(ExtRadioGroup_onClick.this,newValue,changeRadioIndex);
                }
                for(ExtValueChangeListener extValueChangedListener :  valueChangeListeners){
                    extValueChangedListener.onExtValueChangedListener(ExtRadioGroup_onClick.this,oldValue,newValue,changeRadioIndex,isOpenBlockWithValueChange);
                }
            }
            // Updated whether or not the value changed, so the next event compares against the
            // latest selection.
            oldValue = newValue;
            isOpenBlockWithValueChange = false;
        }};

    List<ExtValueChangeListener> valueChangeListeners = new ArrayList<>();
    private OnTouchListener onTouchListener = new OnTouchListener(){

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch down hides every child's error; returning false lets the touch carry on to
            // normal handling.
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    hideChildError();
                    break;
                default:
                    break;
            }
            return false;
        }};

    @Override
    public void initAttrs(AttributeSet attrs) {
        TypedArray attr = getContext().obtainStyledAttributes(
                attrs,
                StyleableRes.ExtWidgetInterface);
        attributeAndValue = new Bundle();
        int indexCount = attr.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = attr.getIndex(i);
            if (index == StyleableRes.ExtWidgetInterface_tableNam) {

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
        attr.recycle();
    }



    @Override
    public Bundle getAttrs() {
        return attributeAndValue;
    }


    @Override
    public void setValue(Object value) {
        isOpenBlockWithValueChange = false;
        setValue(value,isOpenBlockWithValueChange);
    }

    @Override
    public void setValue(Object value, boolean isOpenBlockWithValueChange) {
        // Stored before any check, so the listener that check fires reads the caller's flag.
        this.isOpenBlockWithValueChange = isOpenBlockWithValueChange;
        // A null value becomes the text "null", which is not blank and is looked up like any other
        // tag.
        String v = String.valueOf(value);
        if (StringUtils.isNotBlank(v)) {
            // findViewWithTag compares tags with equals, so only an option whose tag equals this
            // String matches.
            View view = findViewWithTag(v);
            if(view != null && view instanceof ExtRadioButton_onClick){
                // A disabled option is enabled just around check, so it ends up checked but still
                // disabled.
                if (!view.isEnabled()) {
                    view.setEnabled(true);
                    check(view.getId());
                    view.setEnabled(false);
                } else {
                    check(view.getId());
                }
            }else{
                // A view that is not an ExtRadioButton_onClick, or an unknown value in a group
                // without a free-text option, clears the selection.
                if(view == null && isContainEdit){
                    // an unknown value goes into the free-text option
                    view = findViewWithTag(TAG_ExtEditText);
                    if(mExtEditText !=null){
                        mExtEditText.setEnabled(true);
                        // The text is set before check so the listener that check fires reads it
                        // as the new value.
                        mExtEditText.setValue(value);
                    }
                    check(view.getId());
                }else{
                    clearCheck();
                }
            }
        } else {
            clearCheck();
        }
    }

    @Override
    public void setOldValue(Object value, boolean isSkipAlert) {
        this.needSkipAlert = isSkipAlert;
        isOpenBlockWithValueChange = false;
        setValue(value,isOpenBlockWithValueChange);
    }

    @Override
    public boolean isSkipAlert() {
        return needSkipAlert;
    }

    @Override
    public void setNeedSkipAlert(boolean needSkipAlert) {
        this.needSkipAlert = needSkipAlert;
    }

    @Override
    public Object getValue() {
        // Nothing checked gives an empty string, not null.
        Object value = "";
        int checkedRadioButtonId = getCheckedRadioButtonId();
        if (checkedRadioButtonId != -1) {
            View btnId = findViewById(checkedRadioButtonId);
            value = btnId.getTag();
        }
        return value;
    }

    @Override
    public void cleanErrorMessage() {
        for (int i=0;i<getChildCount();i++){
            View child = getChildAt(i);
            if(child instanceof ExtRadioButton_onClick){
                ((ExtRadioButton_onClick) child).clearFocus();
                ((ExtRadioButton_onClick) child).setFocusableInTouchMode(false);
                ((ExtRadioButton_onClick) child).setError(null);
            }
        }
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        // With nothing checked the error goes on the last child; in an empty group getChildAt
        // returns null, so nothing is shown.
        int checkedRadioButtonId = getCheckedRadioButtonId();
        if(checkedRadioButtonId != -1) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ExtRadioButton_onClick) {
                    if (checkedRadioButtonId == child.getId()) {
                        ((ExtRadioButton_onClick) child).setError(errorMessage);
                        break;
                    }
                }
            }
        }else{

                View child = getChildAt(getChildCount()-1);
                if (child instanceof ExtRadioButton_onClick) {
                    ((ExtRadioButton_onClick) child).setError(errorMessage);
                }

        }
    }

    @Override
    public boolean requestViewFocus() {
        // Always returns false, whether or not any child took focus.
        showChildError();
        return false;
    }

    public void showChildError(){
        for (int i=0;i<getChildCount();i++){
            View child = getChildAt(i);
            if(child instanceof ExtRadioButton_onClick){
                ((ExtRadioButton_onClick) child).showErrorMessage();
            }
        }
    }

    public void hideChildError(){
        for (int i=0;i<getChildCount();i++){
            View child = getChildAt(i);
            if(child instanceof ExtRadioButton_onClick){
                ((ExtRadioButton_onClick) child).hideErrorMessage();
            }
        }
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
       return  attributeAndValue.getBoolean("TYPES_ISEMPTY",true);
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

    public ExtEditText getExtEditText() {
        return mExtEditText;
    }

    public void setExtEditText(ExtEditText extEditText) {
        this.mExtEditText = extEditText;
    }

    public boolean isContainEdit() {
        return isContainEdit;
    }

    public void setIsContainEdit(boolean isContainEdit) {
        this.isContainEdit = isContainEdit;
    }

    public int getLastCheckId() {
        return lastCheckId;
    }

    public void setLastCheckId(int lastCheckId) {
        this.lastCheckId = lastCheckId;
    }

    /**
     * The listener runs inside super.clearCheck, before lastCheckId becomes -1; the background
     * reset in onCheckedChanged depends on this order.
     */
    @Override
    public void clearCheck() {
        super.clearCheck();
        lastCheckId = -1;
    }

    @Override
    public void check(int id) {
        super.check(id);
        lastCheckId = id;
    }

    /**
     * Applies the value, then leaves visible only the option whose tag text equals the value's
     * text, removing its long-click listener; a null value hides every option.
     */
    public void lock(Object value){
        setValue(value);
        for(int i= 0,l=getChildCount();i<l;i++){
            View option = getChildAt(i);
            if(option instanceof ExtRadioButton_onClick){
                if(option.getTag()!=null && value!=null && value.toString().equals(option.getTag().toString())){
                    option.setOnLongClickListener(null);
                }else{
                    option.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Same filtering as lock, but the selection is left unchanged.
     */
    public void saveOption(Object value) {//保存针对个别选项,隐藏所有其它选项
        for (int i = 0, l = getChildCount(); i < l; i++) {
            View option = getChildAt(i);
            if (option instanceof ExtRadioButton_onClick) {
                if (option.getTag() != null && value != null && value.toString().equals(option.getTag().toString())) {
                    option.setOnLongClickListener(null);
                } else {
                    option.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null value matches no option, so nothing is hidden.
     */
    public void hide(Object value) {//隐藏针对个别选项
        for (int i = 0, l = getChildCount(); i < l; i++) {
            View option = getChildAt(i);
            if (option instanceof ExtRadioButton_onClick) {
                if (option.getTag() != null && value != null && value.toString().equals(option.getTag().toString())) {
                    option.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Options that do not match keep their current enabled state.
     */
    public void enable(Object value){//禁用制定value的选项
        for( int i= 0,l=getChildCount();i<l;i++){

            View child = getChildAt(i);

            if(child instanceof ExtRadioButton_onClick){
                if(child.getTag()!=null && value!= null && value.toString().equals(child.getTag().toString())) {
                    child.setEnabled(false);
                }
            }
        }
    }

    /**
     * Children follow the group, except the option whose tag text equals the tag stored under
     * extRadioGroup_onClick_enable_for_options, which stays disabled even when the group is
     * enabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for(int i= 0,l=getChildCount();i<l;i++){

            View child = getChildAt(i);

            if(child instanceof ExtRadioButton_onClick){

                Object enableForOptions = getTag(ViewIds.extRadioGroup_onClick_enable_for_options);
                if(child.getTag()!=null && enableForOptions!=null && enableForOptions.toString().equals(child.getTag().toString())) {
                    child.setEnabled(false);
                }else{
                    child.setEnabled(enabled);
                }
            }

        }
    }
    /**
     * Example: value "A" in an enabled group gives isEmpty false; the same value in a disabled
     * group, or a blank value, gives true.
     */
    final void setEmptyAttr(String widgetValue){
        if(StringUtils.isNotBlank(widgetValue)){
            if(isEnabled()){
                setIsEmpty(false);
            }else{
                setIsEmpty(true);
            }
        }else{
            setIsEmpty(true);
        }
    }
}
