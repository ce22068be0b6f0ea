/*
 * The shared contract for report widgets: metadata in a Bundle under the TYPES_ keys, a value that
 * can be set and read, listeners for value changes and for saving, error display and focus
 * requests. ExtTextView implements it, filling the Bundle in initAttrs and calling the listeners
 * from its text watcher. isEnabled and setEnabled have the same signatures as View's methods, so a
 * View subclass gets them without writing its own.
 */
package com.jalroria.android.reportlibrary.widget;

import android.os.Bundle;
import android.util.AttributeSet;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

/**
 * 自定义View的接口
 */

public interface ExtWidgetInterface {
    /**
     * Keys in the Bundle returned by getAttrs. Code that reads that Bundle directly depends on
     * these exact strings.
     */
    String TYPES_TABLE_NAME = "TYPES_tableName";
    String TYPES_COLUMN_NAME = "TYPES_columnName";
    String TYPES_WLID = "TYPES_wlid";
    String TYPES_EMPTY = "TYPES_ISEMPTY";
    String TYPES_BLOCK_ID = "TYPES_BLOCKID";
    String TYPES_CUSTOM_VIEW_JSON = "TYPES_CUSTOM_VIEW_JSON";
    /**
     * Position sent to listeners by widgets that hold a single value, such as ExtTextView.
     */
    int NO_POSITION = -1;
    /**
     * 从配置文件中添加属性
     */
    void initAttrs(AttributeSet attrs);

    /**
     * 获取属性集
     *
     * @return
     */
    Bundle getAttrs();

    /**
     * 设置esperty的值
     *
     * @param value
     */
    void setValue(Object value);

    /**
     * 设置数据时设置色块
     *
     * @param value
     * @param isOpenBlockWithValueChange
     */
    void setValue(Object value, boolean isOpenBlockWithValueChange);
    /**
     * 设置oldValue値
     * @param oldValue
     */
    void setOldValue(Object oldValue,boolean isExit);

    /**
     *判断是否需要再提示
     */
    boolean isSkipAlert();

    /**
     *设置是否需要再提示
     */
    void setNeedSkipAlert(boolean needSkipAlert);

    /**
     * 获取控件中的值
     *
     * @return
     */
    Object getValue();

    /**
     * 清空控件中的错误信息
     */
    void cleanErrorMessage();

    /**
     * 给控件附带错误信息
     *
     * @param errorMessage
     */
    void setErrorMessage(String errorMessage);

    /**
     * 给控件获取焦点
     */
    boolean requestViewFocus();

    /**
     * 给控件设置表的名称
     *
     * @param tableName
     */
    void setTableName(String tableName);

    /**
     * 获取表的名称
     *
     * @return
     */
    String getTableName();

    /**
     * 给当前控件设置对应表的列名
     *
     * @param columnName
     */
    void setColumnName(String columnName);

    /**
     * 获得当前控件对应表的列名
     *
     * @return
     */
    String getColumnName();

    /**
     * 给控件设置wlid
     *
     * @param recordId
     */
    void setRecordId(String recordId);

    /**
     * 获取当前控件的wlid
     *
     * @return
     */
    String getRecordId();

    /**
     * 如果当前视图是自定义的自控件,添加自定义的控件属性进来
     *
     * @param controlJSON
     */
    void setCustomControl(String controlJSON);

    /**
     * 得到当前控件的自定义JSON
     *
     * @return
     */
    String getCustomControl();

    /**
     * 获得当前控件是否有值
     *
     * @return
     */
    boolean isEmpty();

    /**
     * 设置当前控件是否有值
     *
     * @param isEmpty
     */
    void setIsEmpty(boolean isEmpty);

    /**
     * ExtTextView stores this under TYPES_BLOCK_ID in the same Bundle as the other metadata.
     */
    void setBlockId(String blockId);

    String getBlockId();

    /**
     * 添加控件值改变的监听事件
     *
     * @param valueChangeListener
     */
    void setOnExtValueChangedListener(ExtValueChangeListener valueChangeListener);

    /**
     * 添加控件获取到值之后的监听事件
     */
    void setOnExtValueSavedListener(ExtSaveValueToCacheListener listener);

    /**
     * 判断是不是可以显示
     *
     * @return
     */
    boolean isVisible();

    /**
     * 判断是否可用
     *
     * @return
     */
    boolean isEnabled();

    /**
     * View subclasses already provide this through View.setEnabled.
     */
    void setEnabled(boolean enable);
}
