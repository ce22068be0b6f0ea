/*
 * Plain mutable carrier handed to the skip logic after a value change; it adds three fields to
 * BaseVerifyAndSkipDTO with no validation, so fields never set stay null or false.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto;

import com.jalroria.android.reportlibrary.verifyAndSkip.domain.model.dto.BaseVerifyAndSkipDTO;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

/**
 * 跳转的数据：值改变的控件、改变前的值、是否首次打开当前块
 */
public class SkipDTO extends BaseVerifyAndSkipDTO {
    //改变前的值
    private String oldValue;
    //是否首次打开当前块
    private boolean isFirstOpenCurrentBlock;
    //值改变的控件
    private ExtWidgetInterface extWidgetInterface;

    public String getOldValue() {
        return oldValue;
    }

    /**
     * Stored as given, with no trimming or null check.
     */
    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public boolean isFirstOpenCurrentBlock() {
        return isFirstOpenCurrentBlock;
    }

    public void setIsFirstOpenCurrentBlock(boolean isFirstOpenCurrentBlock) {
        this.isFirstOpenCurrentBlock = isFirstOpenCurrentBlock;
    }

    public ExtWidgetInterface getExtWidgetInterface() {
        return extWidgetInterface;
    }

    /**
     * Keeps the reference as passed; null is accepted and returned unchanged by the getter.
     */
    public void setExtWidgetInterface(ExtWidgetInterface extWidgetInterface) {
        this.extWidgetInterface = extWidgetInterface;
    }
}
