/*
 * A Spinner form widget that keeps its report-binding settings (table, column, record id, block
 * id, custom JSON, empty flag, dictionary fields) in one Bundle, filled from XML styled attributes
 * and from setters. Values are read and selected through a BaseSpinnerAdapter by the field name in
 * keyField (default "key") or valField (default "value"). setValue stores the current key in
 * oldValue and hands the new value to the adapter. When a selection then arrives, the listener
 * installed in both constructors recomputes the empty flag, passes the value to the cache listener
 * and calls each change listener with the old and new keys, then moves oldValue forward and clears
 * the block-open flag. In save-Chinese mode the cache receives the valField text, while the key
 * goes into the record map bound by setCodeColumn.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import res.StyleableRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.adapter.BaseSpinnerAdapter;
import com.jalroria.android.reportlibrary.widget.adapter.jsonArray.JsonArrayAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

public class ExtSpinner extends Spinner implements ExtWidgetInterface {

    /**
     * Bundle类参数的键名或下拉框选项字典表的编码字段名
     */
    public static final String TYPES_dmCode = "dmCode";
    /**
     * Bundle类参数的键名或下拉框选项字典表的名称字段名
     */
    public static final String TYPES_dmName = "dmName";
    /**
     * Bundle类参数的键名或下拉框选项字典表的物理表名
     */
    public static final String TYPES_dmWlbm = "dmWlbm";
    /**
     * Bundle类参数的键名或下拉框选项字典表的键名字段名，如果无，那么key字段就是对应的，如果有，那么对应的是表单内的字段
     */
    public static final String TYPES_keyField = "keyField";
    /**
     * Bundle类参数的键名或下拉框对应的控件值字段值
     */
    public static final String TYPES_valField = "valField";
    /**
     * Bundle类参数的键名或下拉框选项的条件
     */
    public static final String TYPES_where = "where";
    /**
     * 下拉选项的默认key值
     */
    public static final String defKey = "key";
    /**
     * 下拉选项的默认value值
     */
    public static final String defvalue = "value";

    private boolean valueChangeToSetValue = false;
    /**
     * 下拉值是否保存中文
     */
    private boolean saveChinese = false;

    /**
     * 如果下拉框的vallField不为空，则keyField表示保存的值，vallField表示保存到json串中的中文
     */
    String codeColumn;

    /**
     * 下拉子控件设置属性用的
     */
    protected Bundle attributeAndValue;
    /**
     * 下拉框错误警示的控件
     */
    TextView errorView;
    /**
     * 下拉项保存前之前的值
     */
    protected String oldValue;
    /**
     * Record map taken from ReportWriteDataDTO in setCodeColumn; it stays null until then, or when
     * the DTO holds no such record. With saveChinese on and a cache listener set, a selection writes
     * the key into it when it is there.
     */
    LinkedHashMap<String, String> values;

    /**
     * Listeners are appended, so one registered twice is called twice; all are called in list
     * order on each selection.
     */
    protected List<ExtValueChangeListener> valueChangeListeners = new ArrayList<>();
    /**
     * Only one cache listener is held; setOnExtValueSavedListener replaces any earlier one.
     */
    protected ExtSaveValueToCacheListener saveValueToCacheListener;
    /**
     * Set by setValue and passed to change listeners; each selection callback resets it to false,
     * so it only affects the next notification.
     */
    protected boolean isOpenBlockWithValueChange = false;
    /**
     * Starts true; changed only by setOldValue and setNeedSkipAlert, and read through isSkipAlert.
     */
    protected boolean needSkipAlert = true;

    public ExtSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs creates attributeAndValue, which the selection listener and every getter read,
        // so it must run before the listener is installed.
        initAttrs(attrs);
        this.setOnItemSelectedListener(itemSelectedListener);
    }

    public ExtSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        this.setOnItemSelectedListener(itemSelectedListener);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // Only attributes actually given in XML are visited through getIndexCount, so a missing
        // attribute leaves no Bundle key: its getter returns null, and isEmpty falls back to true.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.ExtWidgetInterface);
        attributeAndValue = new Bundle();
        for (int i = 0, indexCount = typedArray.getIndexCount(); i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == StyleableRes.ExtWidgetInterface_tableNam) {
                // String.valueOf turns the CharSequence from getText into a plain String before it
                // is stored.
                attributeAndValue.putString("TYPES_tableName", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_column) {
                attributeAndValue.putString("TYPES_columnName", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_recordId) {
                attributeAndValue.putString("TYPES_wlid", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_isEmpty) {
                // The default of true applies when the attribute value cannot be read as a
                // boolean.
                attributeAndValue.putBoolean("TYPES_ISEMPTY", typedArray.getBoolean(attr, true));
            } else if (attr == StyleableRes.ExtWidgetInterface_blockId) {
                attributeAndValue.putString("TYPES_BLOCKID", String.valueOf(typedArray.getText(attr)));
            } else if (attr == StyleableRes.ExtWidgetInterface_customViewJson) {
                attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", String.valueOf(typedArray.getText(attr)));
            }
        }
        // The TypedArray is released after the loop and must not be used afterwards.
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
        setValue(value, isOpenBlockWithValueChange);
    }

    @Override
    public void setValue(Object value, boolean isOpenBlockWithValueChange) {
        // isWithChinese is false here, so oldValue keeps the currently selected key.
        setValue(value, false, isOpenBlockWithValueChange);
    }

    @Override
    public void setOldValue(Object value, boolean needSkipAlert) {
        // The skip-alert flag is stored first, and then the value is applied exactly as a plain
        // setValue would apply it.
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

    /**
     * 真正的值设置
     *
     * @param value               赋给控件的值
     * @param isWithChinese       为true时旧值置空
     * @param isOpenBlockWithTrue 是否开放(解锁)区块，默认锁住的
     */
    public void setValue(Object value, boolean isWithChinese, boolean isOpenBlockWithTrue) {
        this.isOpenBlockWithValueChange = isOpenBlockWithTrue;
        // oldValue is captured before the adapter changes the selection, so listeners later
        // receive the previous key. For example, with key "01" selected, setValue("02") leaves
        // oldValue at "01", and a null current value gives "".
        this.oldValue = this.getValue() == null ? "" : "" + this.getValue();
        if (isWithChinese) this.oldValue = "";
        // With any other adapter, or with none, nothing is selected and only the empty flag is
        // updated.
        if (this.getAdapter() instanceof BaseSpinnerAdapter) {
            BaseSpinnerAdapter adapterTemp = (BaseSpinnerAdapter) this.getAdapter();
            // Three paths. In the first, saveChinese is on and StringUtils.isBlank(codeColumn) holds or
            // there is no record map, so the given value is matched against valField. In the second,
            // saveChinese is on otherwise, so the key kept in values under codeColumn is matched
            // against keyField.
            // In the third, saveChinese is off, so the value is matched against keyField. A null
            // is passed to the adapter as "".
            if (this.isSaveChinese()) {
                if (StringUtils.isBlank(codeColumn) || values == null) {
                    adapterTemp.setValue(this, attributeAndValue.getString(TYPES_valField, ExtSpinner.defvalue), value == null ? "" : value);
                } else {
                    String keyValue = values.get(codeColumn);
                    adapterTemp.setValue(this, attributeAndValue.getString(TYPES_keyField, ExtSpinner.defKey), keyValue == null ? "" : keyValue);
                }
            } else
                adapterTemp.setValue(this, attributeAndValue.getString(TYPES_keyField, ExtSpinner.defKey), value == null ? "" : value);
        }
        // A null value is checked as "", not as the text "null".
        setEmptyAttr(value == null ? "" : String.valueOf(value));
    }

    @Override
    public Object getValue() {
        // Returns the keyField value of the current selection as the adapter reports it, or null
        // when the adapter is not a BaseSpinnerAdapter (including when no adapter is set).
        if (this.getAdapter() instanceof BaseSpinnerAdapter) {
            BaseSpinnerAdapter adapterTemp = (BaseSpinnerAdapter) this.getAdapter();
            return adapterTemp.getValue(this, attributeAndValue.getString(TYPES_keyField, ExtSpinner.defKey));
        }
        return null;
    }

    @Override
    public void cleanErrorMessage() {
        // Without an errorView, clearing and setting error messages have no visible effect,
        // because the spinner shows errors only on that separate TextView.
        if (errorView != null) {
            errorView.clearFocus();
            errorView.setError(null);
        }
    }

    @Override
    public void setErrorMessage(String error) {
        if (errorView != null)
            errorView.setError(error);
    }

    @Override
    public boolean requestViewFocus() {
        // Focus goes to the error view when there is one, so its error popup can show; otherwise
        // the spinner itself asks for focus.
        if (errorView != null)
            return errorView.requestFocus();
        else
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
        // A widget with no stored flag counts as empty.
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

    @Override
    public void setSelection(int position, boolean animate) {
        super.setSelection(position, animate);
    }

    private AdapterView.OnItemSelectedListener itemSelectedListener = (new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // This cast requires the adapter to be a BaseSpinnerAdapter or null; a null adapter
            // skips the whole callback.
            BaseSpinnerAdapter adatper = (BaseSpinnerAdapter) getAdapter();
            if (adatper != null) {
                // The selected item's keyField value is the new key; a null key becomes "".
                Object value = adatper.getValue(ExtSpinner.this, attributeAndValue.getString(TYPES_keyField, ExtSpinner.defKey));

                String key = value == null ? "" : String.valueOf(value);
                setEmptyAttr(key);
                if (saveValueToCacheListener != null) {
                    if (isSaveChinese()) {
                        // In save-Chinese mode the key goes into the record map under codeColumn,
                        // when there is one. The cache listener instead receives the valField text,
                        // with the placeholder item saved as "".
                        if (values != null) values.put(codeColumn, key);
                        Object validationValue = adatper.getValue(ExtSpinner.this, attributeAndValue.getString(TYPES_valField, ExtSpinner.defvalue));
                        String validation = validationValue == null ? "" : String.valueOf(validationValue);
                        // 未选择时的提示项不作为值保存
                        if (validation.equals("\u8bf7\u9009\u62e9...")) {
                            validation = "";
                        }
                        saveValueToCacheListener.onExtValueSavedListener(ExtSpinner.this, validation, -1);
                    } else {
                        saveValueToCacheListener.onExtValueSavedListener(ExtSpinner.this, key, -1);
                    }
                }
                for (ExtValueChangeListener listener : valueChangeListeners) {
                    // When the tag holds "false", it is reset to "" and only the current listener
                    // is skipped. For example, with two listeners and the tag "false", the first
                    // is skipped, the tag is cleared, and the second is called.
                    if ("false".equals(getTag(ViewIds.spinner_administrative_tag_start_onextvaluechangedlistener))) {
                        setTag(ViewIds.spinner_administrative_tag_start_onextvaluechangedlistener, "");
                    } else {
                        listener.onExtValueChangedListener(ExtSpinner.this, oldValue, key, -1, isOpenBlockWithValueChange);
                    }
                }
                // oldValue moves forward only after every listener has received the previous key;
                // the flag is then cleared for the next change.
                oldValue = key;
                isOpenBlockWithValueChange = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // When nothing is selected, "" is both the saved value and the new value, and oldValue
            // becomes "".
            if (saveValueToCacheListener != null) {
                saveValueToCacheListener.onExtValueSavedListener(ExtSpinner.this, "", -1);
            }
            for (ExtValueChangeListener listener : valueChangeListeners) {
                listener.onExtValueChangedListener(ExtSpinner.this, oldValue, "", -1, isOpenBlockWithValueChange);
            }
            oldValue = "";
            isOpenBlockWithValueChange = false;
        }
    });

    @Override
    public void setEnabled(boolean enabled) {

        String canedit = getResources().getString(StringIds.report_spinner_empty_value_canedit);
        // A JsonArrayAdapter is given the new enabled state and redrawn before the view itself
        // changes. The empty flag is not recomputed here; it reflects the enabled state as of the
        // last value set or selection.
        if (this.getAdapter() instanceof JsonArrayAdapter) {
            ((JsonArrayAdapter) getAdapter()).setEnable(enabled);
            ((JsonArrayAdapter) getAdapter()).notifyDataSetChanged();
        }
        super.setEnabled(enabled);
    }

    private void itemClick(int position) {
        BaseSpinnerAdapter adatper = (BaseSpinnerAdapter) getAdapter();
        if (adatper != null) {
            Object value = adatper.getValue(ExtSpinner.this, attributeAndValue.getString(TYPES_keyField, ExtSpinner.defKey));
            String key = value == null ? "" : String.valueOf(value);
            setEmptyAttr(key);
            if (saveValueToCacheListener != null) {
                saveValueToCacheListener.onExtValueSavedListener(ExtSpinner.this, key, position);
            }
            for (ExtValueChangeListener listener : valueChangeListeners) {
                listener.onExtValueChangedListener(ExtSpinner.this, oldValue, key, -1, isOpenBlockWithValueChange);
            }
            oldValue = key;
            isOpenBlockWithValueChange = false;
        }
    }

    /**
     * 设置下拉时错误警示的控件
     *
     * @param error
     */
    public void setErrorView(TextView error) {
        this.errorView = error;
        // The error view is made focusable in touch mode so requestFocus can succeed and show its
        // error. The touch listener requests focus on ACTION_DOWN and returns true, consuming
        // every touch event on that view.
        if (this.errorView != null) {
            this.errorView.setFocusable(true);
            this.errorView.setFocusableInTouchMode(true);
            this.errorView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                        errorView.requestFocus();
                    return true;
                }
            });

        }
    }

    /**
     * 设置spinner数据，并指定下拉显示的布局方式
     *
     * @param type
     * @param datas
     */
    public void setDatas(String type, JSONArray datas) {
        // Each call builds a new JsonArrayAdapter and replaces the current one; type selects the
        // drop-down layout.
        JsonArrayAdapter jsonAdapter = new JsonArrayAdapter(getContext(), datas, type);
        this.setAdapter(jsonAdapter);
    }

    /**
     * 设置spinner数据，指定下拉显示的布局为通用布局,key-value
     *
     * @param datas
     */
    public void setDatas(JSONArray datas) {
        // Same as above, using the KEY_VALUE layout style.
        JsonArrayAdapter jsonAdapter = new JsonArrayAdapter(getContext(), datas, EnumManager.SpinnerLayoutStyleEnum.KEY_VALUE.getValue());
        this.setAdapter(jsonAdapter);
    }

    /**
     * 指定spinner要显示的字典表
     *
     * @param dmWlbm
     */
    public void setDmWlbm(String dmWlbm) {
        this.attributeAndValue.putString(TYPES_dmWlbm, dmWlbm);
    }

    public String getDmWlbm() {
        return this.attributeAndValue.getString(TYPES_dmWlbm);
    }

    public String getDmName() {
        return attributeAndValue.getString(TYPES_dmName);
    }

    /**
     * 设置spinner要显示的字典表的名字字段
     *
     * @param dmName
     */
    public void setDmName(String dmName) {
        this.attributeAndValue.putString(TYPES_dmName, dmName);
    }

    public String getDmCode() {
        return attributeAndValue.getString(TYPES_dmCode);
    }

    /**
     * 设置spinner要显示的字典表的代码字段
     *
     * @param dmCode
     */
    public void setDmCode(String dmCode) {
        this.attributeAndValue.putString(TYPES_dmCode, dmCode);
    }

    public void setKeyField(String keyField) {
        this.attributeAndValue.putString(TYPES_keyField, keyField);
    }

    public String getKeyField() {
        return this.attributeAndValue.getString(TYPES_keyField);
    }

    public void setValField(String valField) {
        this.attributeAndValue.putString(TYPES_valField, valField);
    }

    public String getValField() {
        return this.attributeAndValue.getString(TYPES_valField);
    }

    public void setWhere(String where) {
        this.attributeAndValue.putString(TYPES_where, where);
    }

    public String getWhere() {
        return this.attributeAndValue.getString(TYPES_where);
    }

    public boolean isSaveChinese() {
        return saveChinese;
    }

    public void setSaveChinese(boolean saveChinese) {
        this.saveChinese = saveChinese;
    }

    public boolean isValueChangeToSetValue() {
        return valueChangeToSetValue;
    }

    public void setValueChangeToSetValue(boolean valueChangeToSetValue) {
        this.valueChangeToSetValue = valueChangeToSetValue;
    }

    public String getCodeColumn() {
        return codeColumn;
    }

    public void setCodeColumn(String codeColumn, ReportWriteDataDTO dto) {
        // The record is looked up by a key built from the table name and record id, so
        // setTableName and setRecordId must be set before this call, and dto must be non-null. If
        // the DTO has no such record, values becomes null.
        values = (LinkedHashMap<String, String>) dto.getRecords().get(dto.getReportWriteDataKey(this.getTableName(), this.getRecordId()));
        this.codeColumn = codeColumn;
    }

    private String valueChangeSetValue = "";

    public String getValueChangeSetValue() {
        return valueChangeSetValue;
    }

    public void setValueChangeSetValue(String valueChangeSetValue) {
        this.valueChangeSetValue = valueChangeSetValue;
    }

    /**
     * The widget counts as non-empty only when StringUtils.isNotBlank(val) holds and the widget is enabled.
     * A disabled widget always counts as empty.
     */
    protected void setEmptyAttr(String val) {
        if (StringUtils.isNotBlank(val)) {
            if (isEnabled())
                this.setIsEmpty(false);
            else
                this.setIsEmpty(true);
        } else {
            this.setIsEmpty(true);
        }
    }

}
