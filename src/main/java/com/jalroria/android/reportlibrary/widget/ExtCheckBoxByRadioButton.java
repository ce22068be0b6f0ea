/*
 * A check box whose answer is fixed to two strings: the shared static checkVal ("1") when checked
 * and the per-instance unCheckVal (empty) when unchecked. XML attributes are copied into a Bundle,
 * which the table, column, record, block, custom-control and empty-flag accessors read and write.
 * setValue moves the box to checked or unchecked. The internal change listener then reports the
 * new string to the save listener and to every value-change listener, along with the previous
 * string. A focus request only shows an existing error and does not report a focus move.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.res2.DrawableRes;
import res.StyleableRes;

public class ExtCheckBoxByRadioButton extends CheckBox implements ExtWidgetInterface {
    /**
     * Static and non-final, so changing it changes the checked answer for every instance at once.
     */
    public static String checkVal = "1";
    private Bundle attributeAndValue;
    boolean isOpenBlockWithValueChange = false;
    private boolean needSkipAlert = true;
    /**
     * Maps the state to checkVal or unCheckVal, saves first, then notifies the change listeners
     * with oldValue. It records the new value and clears the flag last, so later user taps report
     * false.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String afterValue = ExtCheckBoxByRadioButton.this.unCheckVal;
            if (isChecked) {
                afterValue = ExtCheckBoxByRadioButton.checkVal;
            }
            if (ExtCheckBoxByRadioButton.this.saveValueToCacheListener != null) {
                ExtCheckBoxByRadioButton.this.saveValueToCacheListener.onExtValueSavedListener(ExtCheckBoxByRadioButton.this, afterValue, -1);
            }
            for (ExtValueChangeListener extValueChangeListener : ExtCheckBoxByRadioButton.this.valueChangeListeners) {
                extValueChangeListener.onExtValueChangedListener(ExtCheckBoxByRadioButton.this, ExtCheckBoxByRadioButton.this.oldValue, afterValue, -1, ExtCheckBoxByRadioButton.this.isOpenBlockWithValueChange);
            }
            ExtCheckBoxByRadioButton.this.oldValue = afterValue;
            ExtCheckBoxByRadioButton.this.isOpenBlockWithValueChange = false;
        }
    };
    String oldValue;
    ExtSaveValueToCacheListener saveValueToCacheListener;
    String unCheckVal;
    List<ExtValueChangeListener> valueChangeListeners;

    public ExtCheckBoxByRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.unCheckVal = "";
        // unCheckVal and the listener list are assigned before the listener is attached, because
        // the callback reads both.
        this.valueChangeListeners = new ArrayList<>();
        initAttrs(attrs);
        setOnCheckedChangeListener(this.onCheckedChangeListener);
    }

    public ExtCheckBoxByRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.unCheckVal = "";
        // Same order as the two-argument constructor, for the same reason.
        this.valueChangeListeners = new ArrayList<>();
        initAttrs(attrs);
        setOnCheckedChangeListener(this.onCheckedChangeListener);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // Reads only attributes present in XML; keys absent there stay unset in the Bundle.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.ExtWidgetInterface);
        this.attributeAndValue = new Bundle();
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == StyleableRes.ExtWidgetInterface_tableNam) {
                this.attributeAndValue.putString("TYPES_tableName", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_column) {
                this.attributeAndValue.putString("TYPES_columnName", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_recordId) {
                this.attributeAndValue.putString("TYPES_wlid", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_isEmpty) {
                this.attributeAndValue.putBoolean("TYPES_ISEMPTY", typedArray.getBoolean(attr, true));
            } else if (attr == StyleableRes.ExtWidgetInterface_blockId) {
                this.attributeAndValue.putString("TYPES_BLOCKID", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_customViewJson) {
                this.attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", String.valueOf(typedArray.getText(attr)));
            }
        }
        // Recycling returns the TypedArray to the framework's pool.
        typedArray.recycle();
    }

    @Override
    public Bundle getAttrs() {
        return this.attributeAndValue;
    }

    @Override
    public void setValue(Object value) {
        // Plain setValue always reports the resulting change with the flag false.
        this.isOpenBlockWithValueChange = false;
        setValue(value, this.isOpenBlockWithValueChange);
    }

    @Override
    public void setValue(Object value, boolean isOpenBlockWithValueChange) {
        // Kept for the listener; it is consumed only when setChecked below changes the state.
        this.isOpenBlockWithValueChange = isOpenBlockWithValueChange;
        // Snapshot of the current answer before it may change.
        this.oldValue = isChecked() ? checkVal : this.unCheckVal;
        // Only a String equal to "1" checks the box; anything else unchecks it, including null, an
        // empty string or the Integer 1. Example: with the box unchecked, setValue("1") fires the
        // listener with "" -> "1", and calling setValue("1") again sends nothing because the state
        // is unchanged.
        if (checkVal.equals(value)) {
            setChecked(true);
        } else {
            setChecked(false);
        }
    }

    @Override
    public void setOldValue(Object value, boolean needSkipAlert) {
        // Records the alert-skip choice, then loads the stored answer with the flag false.
        this.needSkipAlert = needSkipAlert;
        this.isOpenBlockWithValueChange = false;
        setValue(value, this.isOpenBlockWithValueChange);
    }

    @Override
    public boolean isSkipAlert() {
        return this.needSkipAlert;
    }

    @Override
    public void setNeedSkipAlert(boolean needSkipAlert) {
        this.needSkipAlert = needSkipAlert;
    }

    @Override
    public Object getValue() {
        return isChecked() ? checkVal : this.unCheckVal;
    }

    @Override
    public void cleanErrorMessage() {
        // Clears focus first, then removes both the error text and its icon.
        clearFocus();
        setError(null);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void setErrorMessage(String msg) {
        // The icon needs its bounds set before setError(CharSequence, Drawable) can draw it.
        Drawable ex = ContextCompat.getDrawable(getContext(), DrawableRes.indicator_input_error);
        ex.setBounds(0, 0, ex.getIntrinsicWidth(), ex.getIntrinsicHeight());
        setError(msg, ex);
    }

    @Override
    public boolean requestViewFocus() {
        // Shows any pending error through showErrorMessage and returns false in every case,
        // whether or not focus moved.
        showErrorMessage();
        return false;
    }

    @Override
    public void setTableName(String tableName) {
        this.attributeAndValue.putString("TYPES_tableName", tableName);
    }

    @Override
    public String getTableName() {
        return this.attributeAndValue.getString("TYPES_tableName");
    }

    @Override
    public void setColumnName(String columnName) {
        this.attributeAndValue.putString("TYPES_columnName", columnName);
    }

    @Override
    public String getColumnName() {
        return this.attributeAndValue.getString("TYPES_columnName");
    }

    @Override
    public void setRecordId(String recordId) {
        this.attributeAndValue.putString("TYPES_wlid", recordId);
    }

    @Override
    public String getRecordId() {
        return this.attributeAndValue.getString("TYPES_wlid");
    }

    @Override
    public void setCustomControl(String arg) {
        this.attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", arg);
    }

    @Override
    public String getCustomControl() {
        return this.attributeAndValue.getString("TYPES_CUSTOM_VIEW_JSON");
    }

    @Override
    public boolean isEmpty() {
        // With no default given, this returns false when TYPES_ISEMPTY was never set, whereas
        // ExtCheckBox defaults to true.
        return this.attributeAndValue.getBoolean("TYPES_ISEMPTY");
    }

    @Override
    public void setIsEmpty(boolean arg) {
        this.attributeAndValue.putBoolean("TYPES_ISEMPTY", arg);
    }

    @Override
    public void setBlockId(String blockId) {
        this.attributeAndValue.putString("TYPES_BLOCKID", blockId);
    }

    @Override
    public String getBlockId() {
        return this.attributeAndValue.getString("TYPES_BLOCKID");
    }

    @Override
    public void setOnExtValueChangedListener(ExtValueChangeListener valueChangedListener) {
        // Every added listener is kept and called on each state change.
        this.valueChangeListeners.add(valueChangedListener);
    }

    @Override
    public void setOnExtValueSavedListener(ExtSaveValueToCacheListener saveValueToCacheListener) {
        // Replaces any earlier save listener.
        this.saveValueToCacheListener = saveValueToCacheListener;
    }

    /**
     * Runs only when error text exists; focusability in touch mode is turned on just for the
     * requestFocus call and then set to false.
     */
    public void showErrorMessage() {
        if (StringUtils.isNotEmpty(getError())) {
            setFocusableInTouchMode(true);
            requestFocus();
            setFocusableInTouchMode(false);
        }
    }
}
