/*
 * An EditText for a report form field. It keeps table, column, record, block, custom-view JSON and
 * an empty flag in a Bundle filled from XML attributes, and it reports every text change. setValue
 * records the previous text as oldValue and then sets the new text. The TextWatcher then runs
 * synchronously: it updates the empty flag, sends the value to the single save listener and to
 * every change listener, and, once the text is well formed, resets the change flag and oldValue.
 * numerica turns on special handling of a lone minus sign.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.res2.DrawableRes;
import res.StyleableRes;

public class ExtEditText extends EditText implements ExtWidgetInterface {


    /**
     * The keys are fixed "TYPES_..." strings shared by initAttrs and the getters and setters. A
     * key that was never set reads as null, except TYPES_ISEMPTY, which reads as true.
     */
    private Bundle attributeAndValue;//属性及取值

    private boolean isNegative = false;//是否负数


    /**
     * 是否有值或者是否为空是通过方法变化的,当用户一旦修改了图话判断就需要打开
     */
    boolean isOpenBlockWithValueChange = false;
    /**
     * Stored by setOldValue and setNeedSkipAlert and returned by isSkipAlert.
     */
    private boolean needSkipAlert = true;


    /**
     * Holds the last well-formed text, or the text present before the latest setValue; it is
     * passed as the old value to the change listeners.
     */
    String oldValue;


    /**
     * 是否是数字控件
     */
    boolean numerica = false;

    /**
     * The last IME action passed to onEditorAction; -1 until one arrives.
     */
    private int actionCode = -1;

    /**
     * @return the isNegative
     */
    public boolean isNegative() {
        return isNegative;
    }

    /**
     * @param isNegative the isNegative to set
     */
    public void setNegative(boolean isNegative) {
        this.isNegative = isNegative;
    }

    public ExtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(attrs);
        // The watcher writes into the Bundle, so it is added only after initAttrs has created it.
        addTextChangedListener(textWatcher);
    }

    public ExtEditText(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
        addTextChangedListener(textWatcher);
    }

    /**
     * 初始化ＸＭＬ属性
     *
     * @param attrs
     */
    @Override
    public void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableRes.ExtWidgetInterface);
        attributeAndValue = new Bundle();
        // getIndexCount covers only the attributes actually present, so a field missing from the
        // XML has no key and its getter returns null (or true for isEmpty).
        int contextCount = ta.getIndexCount();
        for (int i = 0; i < contextCount; i++) {
            int attr = ta.getIndex(i);
            if (attr == StyleableRes.ExtWidgetInterface_tableNam) {
                String tableName = String.valueOf(ta.getText(attr));
                attributeAndValue.putString("TYPES_tableName", tableName);
            } else if (attr == StyleableRes.ExtWidgetInterface_column) {
                String colName = String.valueOf(ta.getText(attr));
                attributeAndValue.putString("TYPES_columnName", colName);
            } else if (attr == StyleableRes.ExtWidgetInterface_recordId) {
                String wlid = String.valueOf(ta.getText(attr));
                attributeAndValue.putString("TYPES_wlid", wlid);
            } else if (attr == StyleableRes.ExtWidgetInterface_isEmpty) {
                boolean isEmpty = ta.getBoolean(attr, true);
                attributeAndValue.putBoolean("TYPES_ISEMPTY", isEmpty);
            } else if (attr == StyleableRes.ExtWidgetInterface_blockId) {
                String blockId = String.valueOf(ta.getText(attr));
                attributeAndValue.putString("TYPES_BLOCKID", blockId);
            } else if (attr == StyleableRes.ExtWidgetInterface_customViewJson) {
                String customViewJson = String.valueOf(ta.getText(attr));
                attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", customViewJson);
            }
        }
        ta.recycle();

        // Focusing the field selects all of its text, so typing replaces it.
        setSelectAllOnFocus(true);

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public Bundle getAttrs() {
        return attributeAndValue;
    }

    /**
     * 设置值,需要差一个标志需要用户自己后台调用还是填写导致的调用。
     */
    @Override
    public void setValue(Object value) {
        // A call without the flag always counts as a programmatic set, so the listeners receive
        // false.
        isOpenBlockWithValueChange = false;
        setValue(value, isOpenBlockWithValueChange);


    }

    /**
     * 设置值,需要差一个标志需要用户自己后台调用还是填写导致的调用。
     */
    @Override
    public void setValue(Object value, boolean valueChange) {
        this.isOpenBlockWithValueChange = valueChange;
        // Current text that is blank, including whitespace only, is recorded as "".
        String oldValueTemp = StringUtils.isNotBlank(this.getText().toString()) ? this.getText().toString() : "";
        oldValue = oldValueTemp;
        // setText runs afterTextChanged before it returns, so the listeners see the oldValue and
        // flag set just above; null becomes "".
        this.setText(value == null ? "" : String.valueOf(value));

    }

    /**
     * 设置值,需要差一个标志需要用户自己后台调用还是填写导致的调用。
     */
    @Override
    public void setOldValue(Object value, boolean needSkipAlert) {
        this.needSkipAlert = needSkipAlert;
        isOpenBlockWithValueChange = false;
        setValue(value, isOpenBlockWithValueChange);

    }


    @Override
    public boolean isSkipAlert() {
        return this.needSkipAlert;
    }


    @Override
    public void setNeedSkipAlert(boolean isSkipAlert) {
        needSkipAlert = isSkipAlert;
    }

    @Override
    public Object getValue() {
        // Blank text, including whitespace only, is returned as ""; otherwise the Editable itself
        // is returned, not a String.
        return StringUtils.isBlank(this.getText()) ? "" : this.getText();
    }

    @Override
    public void cleanErrorMessage() {
        clearFocus();
        setError(null);
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        // setError with a drawable needs the drawable's bounds set, so the icon is sized to its
        // intrinsic width and height first.
        Drawable errorIcon = ContextCompat.getDrawable(this.getContext(), DrawableRes.indicator_input_error);

        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(),
                errorIcon.getIntrinsicHeight());
        setError(errorMessage, errorIcon);
    }

    @Override
    public boolean requestViewFocus() {
        return requestFocus();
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
    public void setCustomControl(String customControl) {
        attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", customControl);
    }

    @Override
    public String getCustomControl() {
        return attributeAndValue.getString("TYPES_CUSTOM_VIEW_JSON");
    }

    @Override
    public boolean isEmpty() {
        // Defaults to true when no value has been set.
        return attributeAndValue.getBoolean("TYPES_ISEMPTY", true);
    }

    @Override
    public void setIsEmpty(boolean isEmpty) {
        attributeAndValue.putBoolean("TYPES_ISEMPTY", isEmpty);
    }

    @Override
    public void setBlockId(String blockId) {
        attributeAndValue.putString("TYPES_BLOCKID", blockId);
    }

    @Override
    public String getBlockId() {
        return attributeAndValue.getString("TYPES_BLOCKID");
    }

    List<ExtValueChangeListener> valueChangeListeners = new ArrayList<ExtValueChangeListener>();

    @Override
    public void setOnExtValueChangedListener(ExtValueChangeListener listener) {
        // There is no duplicate check, so a listener added twice is called twice per change; no
        // method here removes listeners.
        valueChangeListeners.add(listener);

    }

    ExtSaveValueToCacheListener saveValueToCacheListener;

    @Override
    public void setOnExtValueSavedListener(ExtSaveValueToCacheListener listener) {
        // Only one save listener is kept; a new one replaces the previous one.
        saveValueToCacheListener = listener;

    }

    /**
     * 是否可见
     *
     * @return
     */
    @Override
    public boolean isVisible() {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * 改变controller是否为空的标识
     */
    private TextWatcher textWatcher = new TextWatcher(){

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String value = StringUtils.isBlank(editable) ? "" : editable.toString();
            //当输入的 -  在负数中不能满足 需要去掉
            setEmptyAttr(value);
            if (saveValueToCacheListener != null) {
                //负数条件下
                if (numerica && value.length() == 1 && value.startsWith("-")) {
                    value = "";
                }
                saveValueToCacheListener.onExtValueSavedListener(ExtEditText.this, value, -1);
            }
            for (ExtValueChangeListener changeListener : valueChangeListeners) {
                changeListener.onExtValueChangedListener(ExtEditText.this, oldValue, value, -1, isOpenBlockWithValueChange);
            }
            // Only a well-formed value becomes the new oldValue and clears the flag. For example,
            // typing "0", then "01", then "012": "0" is stored, while "01" and "012" are rejected,
            // so both later changes report "0" as the old value.
            if (judgeValueNorm(value)) {
                isOpenBlockWithValueChange = false;
                oldValue = value;
            }
            if (value.length() == 1 && !value.startsWith(".")) {

            }
        }

    };


    public boolean isNumerica() {
        return numerica;
    }

    public void setNumerica(boolean numerica) {
        this.numerica = numerica;
    }

    public int getActionCode() {
        return actionCode;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // The code is stored before super runs, so an editor-action listener called from super can
        // already read it through getActionCode.
        this.actionCode = actionCode;
        super.onEditorAction(actionCode);
    }

    /**
     * 设置是否为空属性
     *
     * @param value:填入的值
     */
    final void setEmptyAttr(String value) {
        // The field counts as not empty only when its text is non-blank and it is enabled; a
        // disabled field with text counts as empty.
        if (StringUtils.isNotBlank(value)) {
            if (this.isEnabled()) {
                setIsEmpty(false);
            } else {
                setIsEmpty(true);
            }
        } else {
            setIsEmpty(true);
        }
    }

    /**
     * 判断输入的值是否合法
     *
     * @param value
     * @return
     */
    final boolean judgeValueNorm(String value) {
        //是否单独的-  .  010综合判断
        if ((value.length() == 1 && value.startsWith("-")) || value.startsWith(".") ||
                value.matches("0\\d{1,}")) {
            return false;
        }
        return true;
    }


}
