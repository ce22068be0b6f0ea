/*
 * Autocomplete text field that takes part in the report form framework through ExtWidgetInterface.
 * The constructor reads binding metadata (table, column, record id, block id, empty flag, custom
 * JSON) from XML attributes into a Bundle. The interface getters and setters read and write that
 * Bundle under fixed "TYPES_" keys. After the watcher is registered, each text change, whether
 * typed, chosen from the dropdown or set by setValue, passes through one TextWatcher. The watcher
 * refreshes the empty flag, hands the new text to the single save listener, then passes the old
 * and new text to each value change listener. setValue records the old text and the open-block
 * flag before calling setText so the watcher reports them.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import app.res2.DimenResourceIds;
import app.res2.DrawableRes;
import res.StyleableRes;

public class ExtAutoCompleteTextView extends AutoCompleteTextView implements ExtWidgetInterface {

    /**
     * Created in initAttrs, which the constructor calls, so every Bundle-backed getter and setter
     * depends on it.
     */
    private Bundle attributeAndValue;
    private boolean onItemtClick = false;
    /**
     * Free-form side values; getViewValue turns a missing or null entry into "".
     */
    private Map<String, String> viewValues = new HashMap<>();
    /**
     * Passed to the listeners on the next text change, then reset to false there.
     */
    boolean isOpenBlockWithValueChange = false;
    /**
     * Stays null until the first text change or setValue, so the first typed change reports a null
     * old value.
     */
    String oldValue;
    ExtSaveValueToCacheListener saveValueToCacheListener;
    /**
     * Listeners are only ever added; adding the same one twice makes it run twice per change.
     */
    List<ExtValueChangeListener> valueChangeListeners = new ArrayList<>();

    private boolean needSkipAlert = true;

    public ExtAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        // The watcher is added after super has finished, so text set during construction (for
        // example from XML) fires no listeners.
        addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only text is normalized to "", so "  " is reported and judged as empty.
            String newValue = "";
            if (StringUtils.isBlank(s)) {
                newValue = "";
            } else {
                newValue = s.toString();
            }

            // The empty flag is updated before any listener runs, so listeners see the current
            // isEmpty.
            setEmptyAttr(newValue);
            if (saveValueToCacheListener != null) {
                saveValueToCacheListener.onExtValueSavedListener(ExtAutoCompleteTextView.this, newValue, -1);
            }
            for (ExtValueChangeListener valueChangeListener : valueChangeListeners) {
                valueChangeListener.onExtValueChangedListener(ExtAutoCompleteTextView.this, oldValue, newValue, -1, isOpenBlockWithValueChange);
            }

            // Remembering the value and clearing the flag here means a later user edit reports
            // this text as old and false as the flag.
            oldValue = newValue;
            isOpenBlockWithValueChange = false;

            if (newValue.length() != 1 && newValue.startsWith(".")) {

            }

        }
    };

    @Override
    public void initAttrs(AttributeSet attrs) {

        // Only attributes present in XML are visited; absent ones leave their keys unset, so the
        // String getters return null and isEmpty falls back to true.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableRes.ExtWidgetInterface);
        attributeAndValue = new Bundle();
        final int N = ta.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = ta.getIndex(i);
            if (attr == StyleableRes.ExtWidgetInterface_tableNam) {
                // String.valueOf on a null text yields the string "null" rather than null.
                attributeAndValue.putString("TYPES_tableName", String.valueOf(ta.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_column) {
                attributeAndValue.putString("TYPES_columnName", String.valueOf(ta.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_recordId) {
                attributeAndValue.putString("TYPES_wlid", String.valueOf(ta.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_isEmpty) {
                attributeAndValue.putBoolean("TYPES_ISEMPTY", ta.getBoolean(attr, true));
            } else if (attr == StyleableRes.ExtWidgetInterface_blockId) {
                attributeAndValue.putString("TYPES_BLOCKID", String.valueOf(ta.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_customViewJson) {
                attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", String.valueOf(ta.getText(attr)));
            }
        }
        // The TypedArray is recycled only after every attribute has been copied out.
        ta.recycle();
    }


    @Override
    public Bundle getAttrs() {
        return attributeAndValue;
    }

    @Override
    public void setValue(Object value) {
        // The one-argument form always reports false as the open-block flag.
        isOpenBlockWithValueChange = false;
        setValue(value, isOpenBlockWithValueChange);
    }

    @Override
    public void setValue(Object value, boolean isOpenBlockWithValueChange) {
        this.isOpenBlockWithValueChange = isOpenBlockWithValueChange;
        // setText runs the watcher synchronously, so the old text must be captured first; blank
        // old text is recorded as "".
        if (StringUtils.isNotBlank(getText().toString())) {
            oldValue = getText().toString();
        } else {
            oldValue = "";
        }
        // null becomes ""; other values use String.valueOf, so 12 becomes "12".
        setText(value == null ? "" : String.valueOf(value));
        // Closes any suggestion list the programmatic text may have opened.
        dismissDropDown();
    }

    @Override
    public void setOldValue(Object value, boolean isNeedSkipAlert) {
        // The skip-alert flag is set before the text change, so listeners see the new setting.
        needSkipAlert = isNeedSkipAlert;
        isOpenBlockWithValueChange = false;
        setValue(value, isOpenBlockWithValueChange);
    }

    @Override
    public boolean isSkipAlert() {
        return needSkipAlert;
    }

    @Override
    public void setNeedSkipAlert(boolean skipAlert) {
        needSkipAlert = skipAlert;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void cleanErrorMessage() {
        clearFocus();
        setError(null);
    }

    @Override
    public void setErrorMessage(String msg) {
        Drawable errorDrawable = ContextCompat.getDrawable(getContext(), DrawableRes.indicator_input_error);
        // setError with a drawable requires the bounds to be set already; the intrinsic size is
        // used here.
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
        setError(msg, errorDrawable);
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
    public void setRecordId(String id) {
        attributeAndValue.putString("TYPES_wlid", id);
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
        // Defaults to true when the key was never set.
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

    @Override
    public void setOnExtValueChangedListener(ExtValueChangeListener valueChangeListener) {
        valueChangeListeners.add(valueChangeListener);
    }

    @Override
    public void setOnExtValueSavedListener(ExtSaveValueToCacheListener valueSavedListener) {
        saveValueToCacheListener = valueSavedListener;
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }
    public void setDrawablesBounds(Drawable drawable, View view){
        // The dimension is only a fallback; for a TextView the icon becomes a square matching its
        // text size, for example 42x42 px for a 42 px text size.
        int size = getResources().getDimensionPixelOffset(DimenResourceIds.common_text_size_21sp);
        if(view instanceof TextView){
            size = (int) ((TextView) view).getTextSize();
        }
        drawable.setBounds(0, 0, size, size);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled) {
            // A skin drawable takes precedence; the bundled resource is used only when the skin
            // provides none.
            Drawable drawable = SkinManager.getInstance().getSkinDrawable("report_autocomplete_icon");
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(getContext(), DrawableRes.report_autocomplete_icon);
            }
            setDrawablesBounds(drawable, this);
            // Only the left drawable is set; the top, right and bottom drawables are cleared.
            setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = SkinManager.getInstance().getSkinDrawable("report_autocomplete_icon_disabled");
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(getContext(), DrawableRes.report_autocomplete_icon_disabled);
            }
            setDrawablesBounds(drawable, this);
            setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        // Adapter items must be ContentValues; their "key" entry is the text placed in the field
        // when one is chosen, and any other item type fails the cast.
        return ((ContentValues) selectedItem).getAsString("key");
    }

    public boolean isOnItemtClick() {
        return onItemtClick;
    }

    public void setOnItemtClick(boolean onItemtClick) {
        this.onItemtClick = onItemtClick;
    }

    /**
     * Looks the key up twice; a missing key and a stored null both give "".
     */
    public String getViewValue(String key) {
        return viewValues.get(key) != null ? viewValues.get(key) : "";
    }

    public void setViewValue(String key, String value) {
        viewValues.put(key, value);
    }

    /**
     * isEmpty becomes false only when StringUtils.isNotBlank passes and the view is enabled. The enabled state is
     * read at text change only; setEnabled does not refresh it.
     */
    final void setEmptyAttr(String value) {
        if (StringUtils.isNotBlank(value)) {
            if (isEnabled()) {
                setIsEmpty(false);
            } else {
                setIsEmpty(true);
            }
        } else {
            setIsEmpty(true);
        }
    }
}
