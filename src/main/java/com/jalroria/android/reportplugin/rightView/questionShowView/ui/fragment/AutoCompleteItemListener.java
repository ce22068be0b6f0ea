/*
 * Handles a tap on an entry in an auto-complete dropdown. It reads the chosen row's "key" and
 * "value" from the adapter's ContentValues, writes the display text back into the text field, and
 * binds the key to the field's record so data-change logic sees the code rather than the label.
 * The item-selected and nothing-selected callbacks only log.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalroria.android.reportlibrary.config.base.BaseActivity;
import com.jalroria.android.reportlibrary.reportQuestion.logic.DealReportOperateDataLogic;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import org.apache.commons.lang3.StringUtils;

/**
 * 自动完成控件预览条item点击事件
 */
public class AutoCompleteItemListener implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private String tableName;// 表名称
    /**
     * true，文本框显示 "key:value"；false，只显示key（没有代码表标签时文本框内容原样保存，须为代码）
     */
    private boolean showKeyWithValue;
    private String columnName;// 字段名称
    private BaseActivity activity;// 上下文信息
    /**
     * 自动完成文本框界面类
     */
    private ExtAutoCompleteTextView autoComplete;
    /**
     * Holds the key of the most recently clicked item and is overwritten on every click.
     */
    private String selectedKey;// key值
    private ExtWidgetInterface widget;

    /**
     * 构造函数
     *
     * @param context
     * @param autoComplete 自动完成控件
     */
    public AutoCompleteItemListener(Context context, ExtAutoCompleteTextView autoComplete, boolean showKeyWithValue) {
        // Listeners built with this constructor get empty tableName and columnName, so the
        // isNotBlank check in onItemClick never passes for them.
        this(context, autoComplete, "",
                "", showKeyWithValue);
    }

    /**
     * 构造函数
     *
     * @param context    上下文信息
     * @param widget     自动完成控件
     * @param tableName  表名称
     * @param columnName 字段名称
     */
    public AutoCompleteItemListener(Context context, ExtAutoCompleteTextView widget,
                                    String tableName, String columnName, boolean showKeyWithValue) {
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException when
        // the listener is created.
        this.activity = (BaseActivity) context;
        this.tableName = tableName;
        this.columnName = columnName;
        this.autoComplete = widget;
        this.showKeyWithValue = showKeyWithValue;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View childView, int location, long id) {
        Log.i("createAutoComPlete", "this is onItemClick");
        // Adapter items must be ContentValues holding "key" and "value" entries; getAsString
        // returns null for a missing entry, and string concatenation below would then show "null".
        ContentValues values = (ContentValues) adapterView.getAdapter().getItem(location);
        String value = values.getAsString("value");
        // The value is forwarded only when both names are non-blank and a widget is present.
        if (StringUtils.isNotBlank(tableName) && StringUtils.isNotBlank(columnName)
                && this.widget != null) {
            this.widget.setValue(value);
        }


        // Any exception from dealReportOperateData is only printed, so the text and binding
        // updates below still run.
        try {
            new DealReportOperateDataLogic().dealReportOperateData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The flag is true only while this method writes to the field and is reset to false after
        // the bound value has been stored.
        autoComplete.setOnItemtClick(true);
        selectedKey = values.getAsString("key");
        // Example: key "01" and value "North" give "01:North" when showKeyWithValue is true, and
        // just "01" otherwise.
        if (showKeyWithValue) {
            autoComplete.setValue(selectedKey + ":" + value);
        } else {
            autoComplete.setValue(selectedKey);
        }
        // 更改显示内容后自动滑动到最后端
        autoComplete.setSelection(autoComplete.getText().toString().length());

        // The binding key comes from the text field's own table, column and record id, not from
        // this listener's tableName and columnName.
        String key = CreateKeyUtil.createKey(autoComplete.getTableName(),
                autoComplete.getColumnName(), autoComplete.getRecordId());
        /** 为数据更改等功能改变绑定值 **/
        autoComplete.setViewValue(key, selectedKey);
        autoComplete.setOnItemtClick(false);
    }

    /**
     * Selection events from keyboard or trackball navigation are only logged; all real work
     * happens in onItemClick.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.i("createAutoComPlete", "this is onItemSelected");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.i("createAutoComPlete", "this is onNothingSelected");
    }
}
