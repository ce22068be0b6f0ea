/*
 * Supplies empty default hooks that SkipLogic calls from its skip callbacks. A subclass overrides
 * only the UI updates it needs, and the rest stay no-ops.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.skip.logic;

import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;

/**
 * 跳转更新UI
 */
public abstract class BaseSkipUpdateUI {

    public void skipWithViewEnable(String tableCode, String wlid, String returnValue, boolean isEnable, boolean isIntoCurrentBlock, String ruleID) {
    }

    public void skipWithBlockVisible(String blockID, String wlid, String verifyRuleID, boolean flag) {
    }

    public void skipWithOpenOtherBlock(String blockID, String wlid) {
    }

    /**
     * 在回调中进行的数据更新后，执行UI的更新操作
     */
    public void refreshBlockWithValueChange() {
    }

    public void skipFinishDeal(SkipDTO skipDTO) {
    }
}
