/*
 * An EditText form widget that keeps the same Bundle of report-binding attributes as the spinner
 * and reports every text change. A TextWatcher added in both constructors sends the new text to
 * the single cache listener and to each change listener, together with oldValue and the block-open
 * flag, and then updates the empty flag. oldValue and the flag move forward only when
 * judgeValueNorm accepts the text, so partial numeric input such as "-" keeps the last accepted
 * text as the old value. setValue prepares oldValue and the flag before setText, so the watcher
 * call that follows sees them.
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

import app.res2.DrawableRes;
import res.StyleableRes;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExtTextArea extends EditText implements ExtWidgetInterface {
    private Bundle attributeAndValue;
    /**
     * The last text accepted by judgeValueNorm, or the text captured by setValue; null until
     * either happens.
     */
    String oldValue;
    ExtSaveValueToCacheListener saveValueToCacheListener;
    /**
     * Passed to change listeners and cleared only once a change passes judgeValueNorm.
     */
    boolean isOpenBlockWithValueChange = false;
    private boolean needSkipAlert = true;

    public ExtTextArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        // The watcher is added after initAttrs, because its callback writes the empty flag into
        // attributeAndValue.
        this.addTextChangedListener(this.textWatcher);
    }

    public ExtTextArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        this.addTextChangedListener(this.textWatcher);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // Only attributes present in XML get Bundle keys; missing ones leave getters returning
        // null, and isEmpty falls back to true.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.ExtWidgetInterface);
        attributeAndValue = new Bundle();
        for (int i = 0, indexCount = typedArray.getIndexCount(); i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == StyleableRes.ExtWidgetInterface_tableNam) {
                attributeAndValue.putString("TYPES_tableName", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_column) {
                attributeAndValue.putString("TYPES_columnName", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_recordId) {
                attributeAndValue.putString("TYPES_wlid", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_isEmpty) {
                attributeAndValue.putBoolean("TYPES_ISEMPTY", typedArray.getBoolean(attr, true));
            } else if (attr == StyleableRes.ExtWidgetInterface_blockId) {
                attributeAndValue.putString("TYPES_BLOCKID", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_customViewJson) {
                attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", String.valueOf(typedArray.getText(attr)));
            }
        }
        typedArray.recycle();
    }

    @Override
    public Bundle getAttrs() {
        return attributeAndValue;
    }

    @Override
    public void setValue(Object value) {
        // A plain setValue always runs with the block-open flag off.
        isOpenBlockWithValueChange = false;
        this.setValue(value, isOpenBlockWithValueChange);
    }

    @Override
    public void setValue(Object value, boolean isOpenBlockWithValueChange) {
        // The flag and oldValue must be set before setText, because afterTextChanged reads both
        // during that call. oldValue is the current text when StringUtils.isNotBlank accepts it, and ""
        // otherwise.
        this.isOpenBlockWithValueChange = isOpenBlockWithValueChange;
        this.oldValue = StringUtils.isNotBlank(this.getText().toString()) ? this.getText().toString() : "";
        // A null value clears the text rather than showing "null"; setText then triggers
        // afterTextChanged.
        this.setText(value == null ? "" : String.valueOf(value));
    }

    @Override
    public void setOldValue(Object value, boolean needSkipAlert) {
        // The skip-alert flag is stored, and then the value is applied as a plain setValue.
        this.needSkipAlert = needSkipAlert;
        isOpenBlockWithValueChange = false;
        this.setValue(value, isOpenBlockWithValueChange);
    }

    @Override
    public boolean isSkipAlert() {
        return needSkipAlert;
    }

    @Override
    public void setNeedSkipAlert(boolean skip) {
        this.needSkipAlert = skip;
    }

    @Override
    public Object getValue() {
        // Blank text, such as "  ", gives ""; otherwise the CharSequence from getText is returned,
        // not a String.
        return StringUtils.isBlank(getText()) ? "" : getText();
    }

    @Override
    public void cleanErrorMessage() {
        // Focus is dropped as well as the error, so the error popup is not shown again.
        clearFocus();
        setError(null);
    }

    @Override
    public void setErrorMessage(String error) {
        Drawable errorDrawable = ContextCompat.getDrawable(getContext(), DrawableRes.indicator_input_error);
        // setError with a Drawable needs the bounds already set; the drawable's intrinsic size is
        // used.
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
        setError(error, errorDrawable);
    }

    @Override
    public boolean requestViewFocus() {
        return this.requestFocus();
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
    public void setCustomControl(String customControl) {
        this.attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", customControl);
    }

    @Override
    public String getCustomControl() {
        return this.attributeAndValue.getString("TYPES_CUSTOM_VIEW_JSON");
    }

    @Override
    public boolean isEmpty() {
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
    public void setOnExtValueChangedListener(ExtValueChangeListener dataChangeListener) {
        // Listeners are appended, so a duplicate registration is called twice per change.
        this.valueChangeListeners.add(dataChangeListener);
    }

    @Override
    public void setOnExtValueSavedListener(ExtSaveValueToCacheListener dataSavedListener) {
        this.saveValueToCacheListener = dataSavedListener;
    }

    @Override
    public boolean isVisible() {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * 判断值是否有效，排除很多无效的数据，如负号，“.”等
     *
     * @param value
     * @return true为有效，false为无效
     */
    final boolean judgeValueNorm(String value) {
        // matches tests the whole string. "-" gives false while "-5" gives true; ".5" gives false;
        // "05" and "007" give false, while "0" and "0.5" give true; "" gives true.
        boolean flag = true;
        if (value.length() == 1 && value.startsWith("-")) {//过滤只写一个负号的场景
            flag = false;
        } else if (value.startsWith(".")) {//过滤开头是.的场景
            flag = false;
        } else if (value.matches("0\\d{1,}")) {
            flag = false;
        }
        return flag;
    }

    /**
     * Non-blank text counts as non-empty only while the view is enabled; a disabled view always
     * counts as empty.
     */
    final void setEmptyAttr(String val) {
        if (StringUtils.isNotBlank(val)) {
            if (isEnabled())
                this.setIsEmpty(false);
            else
                this.setIsEmpty(true);
        } else {
            this.setIsEmpty(true);
        }
    }

    List<ExtValueChangeListener> valueChangeListeners = new ArrayList<ExtValueChangeListener>();
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only text is treated as "".
            String afterText = StringUtils.isBlank(s) ? "" : s.toString();
            if (saveValueToCacheListener != null) {
                // The cache listener receives every change, including text that judgeValueNorm
                // later rejects.
                saveValueToCacheListener.onExtValueSavedListener(ExtTextArea.this, afterText, -1);
            }
            for (ExtValueChangeListener listener : valueChangeListeners) {
                listener.onExtValueChangedListener(ExtTextArea.this, oldValue, afterText, -1, isOpenBlockWithValueChange);
            }
            // The empty flag is updated after the listeners run, so during their calls isEmpty
            // still reflects the previous text.
            setEmptyAttr(afterText);
            boolean isNorm = judgeValueNorm(afterText);
            // Example: typing "-" and then "-5". At "-", listeners get old "" and new "-", and
            // oldValue stays "". At "-5", they get old "" and new "-5", and oldValue becomes "-5".
            if (isNorm) {
                isOpenBlockWithValueChange = false;
                oldValue = afterText;
            }
        }
    };

}
