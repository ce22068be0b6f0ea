/*
 * Supplies empty default hooks for value-change extensions: skip handling, an alert after a value
 * check, and an update step that receives a SQL statement, a cell value and a delete flag. A
 * subclass overrides only the hooks it needs; the rest do nothing.
 */
package com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic;

import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

/**
 * 值改变扩展逻辑的基类，默认实现不做任何处理
 */
public abstract class BaseExtValueChangeLogic {

    public void dealSkip(SkipDTO dto) {}

    public void valueChangeAlert(String jiaoyanjl,
                                 String jiaoyanbz,
                                 String tasktype,
                                 boolean isSuccess,
                                 boolean isWarn,
                                 ExtWidgetInterface widget) {}

    /**
     * @param sql        sql的语句
     * @param cellValue
     * @param isDelete
     * @param callback
     */
    public void updateDcdxDeal(String sql,
                               String cellValue,
                               boolean isDelete,
                               ExtWidgetInterface callback) {}
}
