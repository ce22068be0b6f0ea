/*
 * A form check box that stores its answer as configurable strings instead of a boolean. The
 * checked state maps to the string under TYPES_trueValue, and the unchecked state maps to the
 * string under TYPES_falseValue. initAttrs copies the widget's XML attributes into one Bundle, and
 * every getter and setter reads and writes that Bundle. setValue turns an incoming string into a
 * checked state, and the internal change listener turns each real state change back into a string.
 * That string goes first to the save listener, then to every value-change listener along with the
 * previous string. Only setTrueValue and setFalseValue put the two answer strings into the Bundle,
 * so they need to run before setValue or getValue give useful results.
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

public class ExtCheckBox extends CheckBox implements ExtWidgetInterface {
    /**
     * Bundle keys for the two answer strings; the code below uses the same literals directly.
     */
    public static final String TYPES_falseValue = "TYPES_falseValue";
    public static final String TYPES_trueValue = "TYPES_trueValue";
    /**
     * Holds the XML-derived attributes plus the true/false strings; getAttrs returns this same
     * instance, so callers share it.
     */
    Bundle attributeAndValue;
    /**
     * Passed to the value-change listeners with the next state change, then reset to false after
     * each callback.
     */
    boolean isOpenBlockWithValueChange = false;
    /**
     * The answer string from before the most recent change, reported as the old value to
     * listeners.
     */
    String oldValue;
    ExtSaveValueToCacheListener saveValueToCacheListener;

    /**
     * Converts a state change into its answer string, reporting a missing or blank true/false
     * string as the empty string. Saving happens before the change listeners run, and oldValue is
     * updated only after all of them, so each listener sees the same old and new pair.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String afterValue;
            if (isChecked) {
                String valueTrueVal = ExtCheckBox.this.attributeAndValue.getString("TYPES_trueValue");
                if (StringUtils.isBlank(valueTrueVal)) {
                    valueTrueVal = "";
                }
                afterValue = valueTrueVal;
            } else {
                String valueFalseVal = ExtCheckBox.this.attributeAndValue.getString("TYPES_falseValue");
                if (StringUtils.isBlank(valueFalseVal)) {
                    valueFalseVal = "";
                }
                afterValue = valueFalseVal;
            }
            if (ExtCheckBox.this.saveValueToCacheListener != null) {
                ExtCheckBox.this.saveValueToCacheListener.onExtValueSavedListener(ExtCheckBox.this, afterValue, -1);
            }
            for (ExtValueChangeListener extValueChangeListener : ExtCheckBox.this.valueChangeListeners) {
                extValueChangeListener.onExtValueChangedListener(ExtCheckBox.this, ExtCheckBox.this.oldValue, afterValue, -1, ExtCheckBox.this.isOpenBlockWithValueChange);
            }
            // Recording the new value and clearing the flag here means a later user tap is
            // reported with the flag false, even after setValue(value, true).
            ExtCheckBox.this.oldValue = afterValue;
            ExtCheckBox.this.isOpenBlockWithValueChange = false;
        }
    };
    List<ExtValueChangeListener> valueChangeListeners = new ArrayList<>();
    private boolean needSkipAlert = true;

    public ExtCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        // Attached after super() and initAttrs, so the Bundle already exists when the callback
        // reads it.
        setOnCheckedChangeListener(this.checkedChangeListener);
    }

    public ExtCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        // Same order as the two-argument constructor, for the same reason.
        setOnCheckedChangeListener(this.checkedChangeListener);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // getIndexCount/getIndex visit only attributes actually present in XML, so absent keys
        // stay missing from the Bundle; their getters then return null, or true for TYPES_ISEMPTY.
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
        // A TypedArray is pooled by the framework and must be recycled once reading is done.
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
        // Stored for the listener, which reads and clears it only when setChecked below actually
        // changes the state.
        this.isOpenBlockWithValueChange = isOpenBlockWithValueChange;
        // Snapshot of the current answer; unlike the listener, this uses the raw Bundle strings,
        // so it is null when they were never set.
        this.oldValue = isChecked() ? this.attributeAndValue.getString("TYPES_trueValue") : this.attributeAndValue.getString("TYPES_falseValue");
        // Blank input means unchecked: with trueValue "Y" and falseValue "N", setValue("") becomes
        // "N" and unchecks the box.
        if (StringUtils.isBlank(String.valueOf(value))) {
            value = this.attributeAndValue.getString("TYPES_falseValue");
        }
        // A value matching neither string leaves the state untouched. setChecked calls the
        // listener only when the state differs, so an already-matching value sends no notification
        // and leaves isOpenBlockWithValueChange as set above. Example: with the box unchecked,
        // setValue("Y") checks it and the listeners get "N" -> "Y".
        if (StringUtils.equals(this.attributeAndValue.getString("TYPES_trueValue"), String.valueOf(value))) {
            setChecked(true);
        } else if (StringUtils.equals(this.attributeAndValue.getString("TYPES_falseValue"), String.valueOf(value))) {
            setChecked(false);
        }
    }

    @Override
    public void setOldValue(Object value, boolean needSkipAlert) {
        // Records whether alerts should be skipped, then loads the stored answer with the flag
        // false.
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
        // Returns null while the matching string has not been set.
        return isChecked() ? this.attributeAndValue.getString("TYPES_trueValue") : this.attributeAndValue.getString("TYPES_falseValue");
    }

    @Override
    public void cleanErrorMessage() {
        // Clears focus first, then removes both the error text and its icon.
        clearFocus();
        setError(null);
    }

    @Override
    public void setErrorMessage(String msg) {
        // setError(CharSequence, Drawable) needs the icon's bounds set beforehand, so they are set
        // to its intrinsic size.
        Drawable ex = ContextCompat.getDrawable(getContext(), DrawableRes.indicator_input_error);
        ex.setBounds(0, 0, ex.getIntrinsicWidth(), ex.getIntrinsicHeight());
        setError(msg, ex);
    }

    @Override
    public boolean requestViewFocus() {
        return requestFocus();
    }

    @Override
    public void setTableName(String arg) {
        this.attributeAndValue.putString("TYPES_tableName", arg);
    }

    @Override
    public String getTableName() {
        return this.attributeAndValue.getString("TYPES_tableName");
    }

    @Override
    public void setColumnName(String arg) {
        this.attributeAndValue.putString("TYPES_columnName", arg);
    }

    @Override
    public String getColumnName() {
        return this.attributeAndValue.getString("TYPES_columnName");
    }

    @Override
    public void setRecordId(String arg) {
        this.attributeAndValue.putString("TYPES_wlid", arg);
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
        // Defaults to true when the attribute was neither in XML nor set through setIsEmpty.
        return this.attributeAndValue.getBoolean("TYPES_ISEMPTY", true);
    }

    @Override
    public void setIsEmpty(boolean isEmpty) {
        this.attributeAndValue.putBoolean("TYPES_ISEMPTY", isEmpty);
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
        // Listeners accumulate; each one added is called on every state change, in the order it
        // was added.
        this.valueChangeListeners.add(valueChangedListener);
    }

    @Override
    public void setOnExtValueSavedListener(ExtSaveValueToCacheListener saveValueToCacheListener) {
        // Only one save listener is kept, and a later call replaces the earlier one.
        this.saveValueToCacheListener = saveValueToCacheListener;
    }

    @Override
    public boolean isVisible() {
        // INVISIBLE and GONE both count as not visible.
        return getVisibility() == View.VISIBLE;
    }

    public void setTrueValue(String trueValue) {
        this.attributeAndValue.putString("TYPES_trueValue", trueValue);
    }

    public String getTrueValue() {
        return this.attributeAndValue.getString("TYPES_trueValue");
    }

    public void setFalseValue(String falseValue) {
        this.attributeAndValue.putString("TYPES_falseValue", falseValue);
    }

    /**
     * Acts only when an error is set. Focusability in touch mode is turned on just long enough for
     * requestFocus to succeed while the user is touching the screen, then set back to false.
     */
    public void showErrorMessage() {
        if (StringUtils.isNotEmpty(getError())) {
            setFocusableInTouchMode(true);
            requestFocus();
            setFocusableInTouchMode(false);
        }
    }
}
