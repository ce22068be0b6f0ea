/*
 * A layout used as a form field that holds no answer of its own: setValue does nothing and
 * getValue returns null. It keeps the same Bundle-backed table, column, record, block,
 * custom-control and empty-flag accessors as the check-box widgets. Because initAttrs ignores the
 * XML attributes, it starts from an empty Bundle. Enabling and error display are forwarded to its
 * direct ExtCheckBox children.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ExtCheckBoxGroup extends LinearLayout implements ExtWidgetInterface {
    private Bundle attributeAndValue;
    private ExtSaveValueToCacheListener saveValueToCacheListener;
    private List<ExtValueChangeListener> valueChangeListeners;
    private boolean isOpenBlockWithValueChange = false;
    private boolean needSkipAlert = true;

    /**
     * Only this two-argument constructor exists, so creating the group always goes through an
     * AttributeSet.
     */
    public ExtCheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.valueChangeListeners = new ArrayList<>();
        initAttrs(attrs);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // The AttributeSet is ignored, so every key stays absent until a setter fills it.
        this.attributeAndValue = new Bundle();
    }

    @Override
    public Bundle getAttrs() {
        return this.attributeAndValue;
    }

    /**
     * Value calls are no-ops because the group has no answer of its own.
     */
    @Override
    public void setValue(Object value) {
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value, boolean isOpenBlockWithValueChange) {
    }

    @Override
    public void setOldValue(Object value, boolean needSkipAlert) {
        // Only the alert-skip choice is kept; the value is ignored.
        this.needSkipAlert = needSkipAlert;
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
    public void cleanErrorMessage() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state only to direct ExtCheckBox children. super is not called, so the
        // layout's own enabled flag and any other child types are left unchanged.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof ExtCheckBox) {
                childView.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean isVisible() {
        // INVISIBLE and GONE both count as not visible.
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void setErrorMessage(String msg) {
    }

    @Override
    public boolean requestViewFocus() {
        // Asks each child check box to show its error, and returns false in every case.
        showChildError();
        return false;
    }

    public void showChildError() {
        // Visits direct children only, so an ExtCheckBox nested inside another layout is not
        // reached; each child shows its error only if it has one.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof ExtCheckBox) {
                ExtCheckBox extCheckBox = (ExtCheckBox) childView;
                extCheckBox.showErrorMessage();
            }
        }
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
        // Defaults to true while TYPES_ISEMPTY was never set.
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
        // Change listeners are added to a list, while the save listener below is a single
        // reference that each call replaces.
        this.valueChangeListeners.add(valueChangedListener);
    }

    @Override
    public void setOnExtValueSavedListener(ExtSaveValueToCacheListener saveValueToCacheListener) {
        this.saveValueToCacheListener = saveValueToCacheListener;
    }
}
