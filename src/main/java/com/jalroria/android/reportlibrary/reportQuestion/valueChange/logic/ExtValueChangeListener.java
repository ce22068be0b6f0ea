package com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic;

import android.view.View;

public interface ExtValueChangeListener {
    /**
     * 当widget的数据值改变后执行的事件
     * @param handlerView  执行扩展事件的控件
     * @param oldValue     widget的旧值
     * @param newValue     widget的newValue
     * @param recordIndex  记录下标
     * @param hasEditValueChange 是否存在修改值
     */
    void onExtValueChangedListener(View handlerView,
                                   String oldValue,
                                   String newValue,
                                   int recordIndex,
                                   boolean hasEditValueChange);
}
